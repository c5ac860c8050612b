#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in
# target/aars, puts their classes on the class path (target/classes), and runs Debian's aapt over
# src/main/res and each AAR's res/ to make the app's and the libraries' R classes and the binary
# resource table (target/app.ap_) that Robolectric loads through test_config.properties.
set -e
T=$(readlink -f "$1"); B=$(readlink -f "$(dirname "$0")/..")
X=$T/aar-x; GEN=$T/generated-sources/r
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
RES=(); PKGS=()
for a in "$T"/aars/*.aar; do
  d=$X/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 rejects <id name="..."/> in values files: write it as <item type="id" .../>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name="\([^"]*\)"[ ]*\/>/<item type="id" name="\1"\/>/g' {} +
    RES+=(-S "$d/res")
  fi
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${RES[@]}" -A "$B/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$GEN" -F "$T/app.ap_" --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/app.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=com.video.logomaker
P
