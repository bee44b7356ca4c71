#!/bin/sh
# Starts the stand-in server in stubs/ (not the real back end) from a shell.
#   stubs/run.sh PORT [SEED.json] [--https PORT]     PORT 0 = a free one; the last line printed is the port.
# It compiles stubs/src/main/java on its own (javac + the Gson jar that `mvn test-compile` puts in the
# local Maven repository), so it works whether or not the app itself builds.
set -e
here=$(cd "$(dirname "$0")" && pwd)
repo=${M2_REPO:-$HOME/.m2/repository}
gson=$repo/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar
[ -f "$gson" ] || { echo "missing $gson: run 'mvn test-compile' (or 'mvn dependency:resolve') once first" >&2; exit 1; }
out=$here/../target/stub-server
rm -rf "$out" && mkdir -p "$out"
javac -nowarn -d "$out" -cp "$gson" $(find "$here/src/main/java" -name '*.java')
cp -r "$here/src/main/resources/." "$out/"
exec java -cp "$out:$gson" stubs.server.StubServer "${@:-8080}"
