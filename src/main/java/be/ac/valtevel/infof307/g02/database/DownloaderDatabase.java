package be.ac.valtevel.infof307.g02.database;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Class used to check if the already existing database is up-to-date with the new-database (if the database exists)
 * appropriate action are done e.g we're launching the DatabaseFiller with the updated data if necessary, etc.
 */
public class DownloaderDatabase {

    public static void main(String[] args) throws Exception {

        // Path variables
        String scriptDownloaderDatabasePath =
                "src/main/java/be/ac/valtevel/infof307/g02/database/downloaderDatabaseGenie.sh";

        String[] command = {scriptDownloaderDatabasePath};

        System.out.println(
                "Downloads the DB used in the application and updates it if outdated");

        ProcessBuilder scriptDownloaderDatabase = new ProcessBuilder(command);
        // The script path is relative, so this must be run from the project root.
        Process scriptDownloaderDB = scriptDownloaderDatabase.start();
        BufferedReader scriptOutput =
                new BufferedReader(new InputStreamReader(scriptDownloaderDB.getInputStream()));
        // Only the first line of the script output is read; it is expected to be "1", "0" or "-1".
        String outputLine = scriptOutput.readLine();

        System.out.println("Checking if the database is up-to-date");
        // A null line, when the script prints nothing, is read as "null"; like any other value it
        // matches no case and is ignored.
        switch (String.valueOf(outputLine)) {
            case "1" -> {
                System.out.println("FindShopsResult: Not up-to-date");
                System.out.println("Action: updating");
                // An outdated database is rebuilt from the filler data, which empties the user,
                // shop and product tables first.
                DatabaseFiller.fillDatabase();
            }
            case "0" -> {
                System.out.println("FindShopsResult: Up-to-date");
                System.out.println("Action: Deleting downloaded database");
                System.out.println("Nothing to do");
            }
            case "-1" ->
                    System.out.println(
                            "Database doesn't exist, rename the downloaded database to DatabaseGenie.db");
        }
        System.out.println("Downloading the test DB");

        scriptOutput.close();
        System.out.println("Process finished");
    }
}
