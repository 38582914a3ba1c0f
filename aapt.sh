#!/bin/bash
# Makes R (the app's and each AAR's) with Debian's aapt, puts the AARs' classes on the class path
# and tells Robolectric where the packaged resources are. Run by Maven in generate-sources.
set -e
T=target; mkdir -p $T/classes $T/generated-sources/r
res=(); pk=()
for a in $T/aar/*.aar; do
  n=$(basename $a .aar); d=$T/aar/$n; rm -rf $d; mkdir -p $d; unzip -q -o $a -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then res+=(-S $d/res); pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)); fi
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ralreza.femaledoctor
P
