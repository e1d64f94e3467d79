#!/usr/bin/env bash
# Downloads the reference database from DATABASE_URL (by default the database shipped in the main
# resources) and compares it with the one the program uses, the copy on the build's classpath.
# Prints 1 (the local database is out of date), 0 (up to date: the download is deleted) or -1 (no
# local database: the download is left to be renamed DatabaseGenie.db). Run from the repository root.
set -u
local_db="target/classes/database/DatabaseGenie.db"
download="target/classes/database/DatabaseGenie.download.db"
url="${DATABASE_URL:-file://$PWD/src/main/resources/database/DatabaseGenie.db}"

curl -fsS --create-dirs -o "$download" "$url" || exit 1
if [ ! -f "$local_db" ]; then
    echo -1
elif cmp -s "$download" "$local_db"; then
    rm -f "$download"
    echo 0
else
    echo 1
fi
