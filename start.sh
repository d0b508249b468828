#!/bin/sh
# The start: runs the app under Robolectric from its launcher activity against the backend
# stand-in (seed file as the first argument), taking steps from standard input (see README).
set -e
seed=$(realpath "${1:-stubs/server/seed.json}")
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test >&2
exec java --add-opens java.base/java.io=ALL-UNNAMED -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" \
  -Dseed="$seed" -Dfiles=stubs/server/files \
  -Drobolectric.usePreinstrumentedJars=false -Drobolectric.offline=true \
  -Drobolectric.dependency.dir="$HOME/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2" \
  org.junit.runner.JUnitCore com.belnorex.apps.ahlquran.AppRunner
