#!/bin/sh -e
npm i --no-save @capacitor/android@6.2.2
C=node_modules/@capacitor/android/capacitor/src/main
mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp
for a in `grep -o '[^:]*\.aar' target/cp`; do
  d=target/${a##*/}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d target/classes
  [ -d $d/res ] && S="$S -S $d/res" P=$P:`grep -Po 'package="\K[^"]*' $d/AndroidManifest.xml`
done
sed -i 's/<id /<item type="id" /' target/*.aar/res/values/values.xml
aapt package -fm --auto-add-overlay -M src/main/AndroidManifest.xml -I `grep -o '[^:]*android-all[^:]*' target/cp` \
  -S $C/res $S -A src/main/assets -A $C/assets -J target --custom-package com.getcapacitor.android --extra-packages $P -F target/app.apk
javac -d target/classes -cp target/classes:`cat target/cp` `find target $C/java -name *.java`
mvn test
