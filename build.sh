#!/bin/bash
# Builds the app with aapt2 and javac, then runs its test.
set -e
npm install
mvn -q dependency:copy-dependencies -DoutputDirectory=target/lib
cap=node_modules/@capacitor/android/capacitor/src/main
t=target
pk=com.getcapacitor.android
for a in $t/lib/*.aar; do
  d=$t/$(basename $a .aar)
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d $t/classes
  pk=$pk:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
  if [ -d $d/res ]; then aapt2 compile --dir $d/res -o $d.zip; fi
done
aapt2 compile --dir $cap/res -o $t/cap.zip
aapt2 compile --dir src/main/res -o $t/app.zip
aapt2 link -I $t/lib/android-all-*.jar --manifest src/main/AndroidManifest.xml $t/*.zip \
  -A src/main/assets -A $cap/assets --stable-ids src/main/ids.txt -o $t/app.apk --java $t/gen --extra-packages $pk
rm $t/gen/com/sylarex/barbara_angiolini/R.java
javac -d $t/classes -cp "$t/classes:$t/lib/*" $(find $cap/java $t/gen -name '*.java')
mvn -q test
