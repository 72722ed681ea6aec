#!/usr/bin/env bash
# Makes R for the app, for every library package and for es.dmoral.toasty, and the resource apk that
# Robolectric reads, with Debian's aapt; then writes Robolectric's test_config.properties.
# Arguments: the unzipped .aar folder (android-libs) and this module's build directory.
set -euo pipefail
aars=$1 out=$2
root=$(cd "$(dirname "$0")/.." && pwd)
manifest=$root/src/main/AndroidManifest.xml
gen=$out/generated-sources/r
mkdir -p "$gen" "$out/test-config/com/android/tools"
res=() packages=es.dmoral.toasty
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages=$packages:$p
done
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$packages" -F "$out/resources.ap_"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=com.velvania.goldenrosestore
PROPS
