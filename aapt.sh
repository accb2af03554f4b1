#!/bin/bash
# Unpacks the AARs in target/dependency, links the resources into target/app.ap_ and compiles R.
set -e
t=target; rm -rf $t/aar $t/gen; mkdir -p $t/aar $t/gen $t/classes
res=(-S src/main/res); pkgs=com.welrovan.os14
for a in $t/dependency/*.aar; do
  d=$t/aar/$(basename $a .aar); unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
  v=$d/res/values/values.xml
  [ -f $v ] || continue
  sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' $v
  res+=(-S $d/res); pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -J $t/gen -M src/main/AndroidManifest.xml "${res[@]}" \
  --extra-packages $pkgs -I /usr/share/android-framework-res/framework-res.apk -F $t/app.ap_
javac -nowarn -source 8 -target 8 -d $t/classes $(find $t/gen -name R.java)
