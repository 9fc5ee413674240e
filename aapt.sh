#!/usr/bin/env bash
# Unpacks the AARs' classes and makes R.java and the resource apk with Debian's aapt.
set -e
cd target
res=()
for aar in dependency/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.appcompat -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
