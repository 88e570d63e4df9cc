#!/usr/bin/env bash
# Called by the build (maven-antrun-plugin, generate-sources) from the project folder:
#   build-resources.sh FRAMEWORK_RES_APK "MAIN_AARS" "TEST_AARS"
# Maven puts no AAR on a class path, so each AAR's classes.jar is unpacked into target/classes
# (main) or target/test-classes (test). Debian's aapt then makes R for the app and the AARs and
# target/resources.ap_, which Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
framework=$1
main_aars=$2
test_aars=$3
target=$PWD/target
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # $1: AAR, $2: folder for its classes; echoes the folder it was unpacked into
  # Two AARs share a file name (runtime-1.1.1.aar), so the artifact's group folder is in the name.
  local dir=$target/aar/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")-$(basename "$1" .aar)
  unzip -qo "$1" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
  echo "$dir"
}

res=()
packages=()
for aar in $main_aars; do
  dir=$(unpack "$aar" "$target/classes")
  [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in $test_aars; do
  unpack "$aar" "$target/test-classes" > /dev/null
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.torletec
EOF
