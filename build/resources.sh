#!/usr/bin/env bash
# Runs Debian's aapt over src/main/res and the AARs' res (unpacked by build/aars): R.java for the app and
# for every package whose code says R, and the resource package that Robolectric loads
# (target/test-config/com/android/tools/test_config.properties points it there).
set -euo pipefail
t="$1"
root=$(cd "$(dirname "$0")/.." && pwd)
aars="$root/build/aars/target"
gen="$t/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$t/test-config/com/android/tools"
args=()
for r in "$aars"/aar-res/*; do args+=(-S "$r"); done
extra=$(paste -sd: "$aars/aar-packages.txt")
# the packages of the tree's own SDK folders and libraries that say R
extra="$extra:me.dm7.barcodescanner.zxing:com.google.sgom2:org.elvatro.mss.msau.sdk.android:ir.normebex.mpl.pecpayment:ir.raldero.mobile.android.sdk:com.pelvolor.mpg.core:com.gauravk.bubblenavigation"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$extra" -F "$t/resources.ap_"
cat > "$t/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=ir.velvarex.etc
PROPS
# the stand-ins for the app's native libraries (stubs/native), on java.library.path in tests
bash "$root/stubs/native/build.sh" "$t/native"
