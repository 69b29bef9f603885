#!/bin/bash
# Run by maven-antrun in generate-sources; $1 = ${project.build.directory}.
# Unpacks the AARs that maven-dependency-plugin copied to $1/aars, puts their classes
# into target/classes, runs aapt (v1) to get R.java + resources.ap_, writes test_config.
set -euo pipefail
T=$1; cd "$(dirname "$0")"
S=(); PKGS=(com.ralbetra.dictionarylibrary)
for a in "$T"/aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qqo -d "$d" "$a"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$j" ] && unzip -qqo -d "$T/classes" "$j" -x 'META-INF/*'
  done
  [ -d "$d/res" ] && S+=(-S "$d/res")
  # an R class is needed only for libraries that have resource symbols (non-empty R.txt)
  [ -s "$d/R.txt" ] && PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ralbetra.englishdictionarypremium
P
