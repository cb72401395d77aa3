#!/bin/bash
# Run from the project root (argument: the build directory, default target) after
# `maven-dependency-plugin:copy-dependencies` (includeTypes=aar, prependGroupId=true) has put every AAR
# into target/aar. It puts each AAR's classes on the class path (target/classes), links the project's
# resources with every AAR's resources (and its assets with theirs) through Debian's aapt (R.java for the app and for each AAR package),
# and tells Robolectric where the linked resources are (binary resource mode, its default).
set -euo pipefail
t=${1:-target}; mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
rm -rf $t/assets; mkdir -p $t/assets
res=(); pkgs=()
for aar in $t/aar/*.aar; do
  d=$t/aar/$(basename "$aar" .aar); rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes
  [ -d "$d/assets" ] && cp -r "$d/assets/." $t/assets
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $t/classes/META-INF
extra=$(IFS=:; echo "${pkgs[*]}")
cp -r src/main/assets/. $t/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  ${extra:+--extra-packages $extra} -I /usr/share/android-framework-res/framework-res.apk \
  -A $t/assets -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(cd $t && pwd)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$(cd $t && pwd)/assets
android_custom_package=com.sysato.energycc
P
