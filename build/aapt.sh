#!/usr/bin/env bash
# Makes R (cn.belviro.ttcx.R, com.zalleria.library.R and each AAR package's R) and the resource apk
# that Robolectric reads, with Debian's aapt; puts each AAR's classes.jar on the class path.
set -euo pipefail
B="$1"; ROOT="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$B/classes" "$B/generated-sources/r" "$B/test-classes/com/android/tools"
res=(-S "$ROOT/src/main/res"); pkgs=(com.zalleria.library)
for a in "$B"/aars/*.aar; do
  d="$B/aar/$(basename "$a" .aar)/"
  [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && unzip -qo "$a"); }
  [ -f "$d/classes.jar" ] && (cd "$B/classes" && unzip -qo "$d/classes.jar")
  for j in "$d"libs/*.jar; do [ -f "$j" ] && (cd "$B/classes" && unzip -qo "$j"); done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
assets=(); [ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$B/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$B/resources.apk"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.apk
android_merged_assets=$ROOT/src/main/assets
android_custom_package=cn.belviro.ttcx
P
