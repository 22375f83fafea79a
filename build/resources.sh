#!/bin/bash
# Unpacks the AAR dependencies (classes into target/classes, resources for aapt) and runs Debian's
# aapt to make R (the app's and each library's) and the resources APK that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=target; X=$T/aar-x
if [ ! -f $X/.done ] || [ pom.xml -nt $X/.done ]; then
  rm -rf $X; mkdir -p $X $T/classes
  for a in $T/aars/*.aar; do
    d=$X/$(basename "$a" .aar); unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
  done
  rm -f $T/classes/META-INF/MANIFEST.MF
  touch $X/.done
fi
S=(); P=()
for d in $X/*/; do
  [ -d "$d/res" ] && S+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -F $T/resources.ap_
