/*
 * Stand-in for jtwig-json-extension, which no registry here serves: it holds only what the map
 * template needs, a json_encode function that turns its argument into JSON through Gson.
 */
package org.jtwig.json;

import com.google.gson.Gson;

import org.jtwig.environment.EnvironmentConfigurationBuilder;
import org.jtwig.extension.Extension;
import org.jtwig.functions.FunctionRequest;
import org.jtwig.functions.SimpleJtwigFunction;

public class JsonExtension implements Extension {

    private final Gson gson = new Gson();

    public static JsonExtension defaultJsonExtension() {
        return new JsonExtension();
    }

    @Override
    public void configure(EnvironmentConfigurationBuilder configurationBuilder) {
        configurationBuilder.functions().add(new SimpleJtwigFunction() {
            @Override
            public String name() {
                return "json_encode";
            }

            @Override
            public Object execute(FunctionRequest request) {
                request.minimumNumberOfArguments(1).maximumNumberOfArguments(1);
                return gson.toJson(request.get(0));
            }
        });
    }
}
