#!/usr/bin/env bash
# Makes R for the app and every AAR with Debian's aapt, packs the resources for Robolectric,
# and puts the AARs' classes on the class path (target/classes).
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=target/generated-sources/r
mkdir -p "$out" target/classes target/test-classes/com/android/tools
res=() pkgs=()
for a in target/aars/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" classes.jar AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" -F target/resources.ap_ \
  --extra-packages "$extra"
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.example.administrator.fangzoushi
P
