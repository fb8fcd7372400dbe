#!/usr/bin/env bash
# Build step, run by pom.xml in generate-sources: puts the AARs' classes into target/classes, then links
# the app's resources with the AARs' through Debian's aapt, which writes R for every R package (the app's
# and each AAR's) into the compiled sources and the resource APK that Robolectric loads.
set -euo pipefail
target=$1
packages=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/app-src"
res=(-S "$base/src/main/res")
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  if [ ! -d "$aar" ]; then
    unzip -qo "$file" -d "$aar"
    # Android 10's aapt knows no <id> tag and no format on a styleable's android: attribute.
    if [ -d "$aar/res" ]; then
      find "$aar/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    fi
  fi
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
  done
  # SmartRefreshLayout's kernel is published against the old support library: its names are pointed at AndroidX's.
  if [[ $aar == */refresh-layout-kernel-* ]]; then java "$base/scripts/Jetify.java" "$target/classes/com/scwang"; fi
  # The old support library is there for ARouter's classes only; its resources repeat androidx.core's.
  if [ -d "$aar/res" ] && [[ $aar != */support-compat-* ]]; then res+=(-S "$aar/res"); fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
done
packages=$(tr ':' '\n' <<<"$packages" | grep . | sort -u | paste -sd:)
assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
  -J "$target/app-src" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
PROPS
