#!/bin/bash
# Starts the app: the server replacements from stubs/server on 127.0.0.1, then the launcher activity under
# Robolectric (the app's host here) through the driver src/test/java/com/sysato/energycc/StartApp.java, which prints
# each screen the app reaches. Lines on standard input act as a user: "tap ID", "type ID TEXT", "page ID N", "back".
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
  org.junit.runner.JUnitCore com.sysato.energycc.StartApp
