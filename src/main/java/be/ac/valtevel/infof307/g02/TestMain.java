/*
 * Holds one JUnit 4 test whose Assert.fail call makes every run report it as failed.
 */
package be.ac.valtevel.infof307.g02;

import org.junit.Assert;
import org.junit.Test;

public class TestMain {

    @Test
    public void test() {
        Assert.fail("Not yet implemented");
    }
}
