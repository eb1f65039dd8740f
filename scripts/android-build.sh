#!/usr/bin/env bash
# Build step run by Maven at generate-sources (pom.xml): unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes where javac and the tests see
# them, links the app's resources with the AARs' through Debian's aapt (R classes and the resource
# APK that Robolectric reads), and builds the native stand-in library.
set -euo pipefail
FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/native"

res_args=(-S src/main/res)
packages=(com.seldenix.ssp.ad com.beizi.fusion com.beizi.ad com.kwad.sdk)
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*'
    done
    # aapt 1 refuses a styleable that gives a format again for a framework attribute.
    if [ -d "$dir/res/values" ]; then
      sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' "$dir"/res/values/values.xml
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"

# The native library MyApplication loads (stand-in, stubs/native).
JAVA_HOME="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
  -o "$T/native/libwireless-security.so" stubs/native/wireless-security.c
