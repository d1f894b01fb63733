#!/usr/bin/env bash
# Opens the AARs that maven-dependency-plugin copied, puts their classes on the class path
# and makes R with Debian's aapt from the app's res and theirs; writes Robolectric's test_config.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
pkgs="com.obribex.base:com.obribex.child:com.obribex.commons:com.obribex.camera:com.dalbetix:com.mingle.headsUp:com.photoselector"
for scope in compile runtime test; do
  [ -d "$aars/$scope" ] || continue
  out="$target/classes"; [ "$scope" = test ] && out="$target/test-classes"
  for aar in "$aars/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$aars/unpacked/$name"
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ] || [ ! -f "$out/.aar-$name" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # exit 11: the jar holds nothing but META-INF (an empty umbrella AAR)
        [ -f "$jar" ] && { unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
      done
      touch "$dir/.done" "$out/.aar-$name"
    fi
    if [ "$scope" != test ]; then
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && [ -d "$dir/res" ] && pkgs="$pkgs:$p"
    fi
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -I /usr/share/android-framework-res/framework-res.apk \
  -A "$base/src/main/assets" -M "$base/src/main/AndroidManifest.xml" -S "${RES_DIR:-$base/src/main/res}" "${res_args[@]}" \
  --extra-packages "$pkgs" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
find "$target/generated-sources/r" -name Manifest.java -delete
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.obribex.mass
PROPS
