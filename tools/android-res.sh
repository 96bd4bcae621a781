#!/usr/bin/env bash
# Android part of the Maven build, run by exec-maven-plugin in generate-sources.
# Input: target/aar-main.txt and target/aar-test.txt, written just before by
# maven-dependency-plugin:build-classpath (paths of every .aar in ~/.m2, in Maven's class-path order).
#   * classes.jar (+ libs/*.jar) of every main AAR  -> target/classes       (compile + test class path)
#   * classes.jar of every test-only AAR            -> target/test-classes  (test class path only)
#   * aapt2: R.java for the app and for every AAR package -> $R_DIR ; compiled resources -> $RES_APK
#   * com/android/tools/test_config.properties (Robolectric binary resources) -> target/test-classes
# Environment (set in the pom): BUILD_DIR CLASSES_DIR TEST_CLASSES_DIR AAPT2 FRAMEWORK_RES
#   MANIFEST RES_DIR ASSETS_DIR R_DIR RES_APK APP_PACKAGE SRC_DIR APP_SRC EXCLUDED
set -euo pipefail

# 0. the app's sources less the files not yet mended (build-excluded.txt: one path under src/main/java a line)
rm -rf "$APP_SRC"; mkdir -p "$APP_SRC"
cp -a "$SRC_DIR/." "$APP_SRC/"
if [ -f "$EXCLUDED" ]; then
  grep -v '^\s*\(#\|$\)' "$EXCLUDED" | while IFS= read -r f; do rm -f "$APP_SRC/$f"; done
fi

AAR_DIR="$BUILD_DIR/aar"          # one folder per AAR
FLAT_DIR="$BUILD_DIR/aapt2"       # aapt2 compile output (one .zip of .flat files per AAR)
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN_AARS < <(read_list "$BUILD_DIR/aar-main.txt")
mapfile -t TEST_AARS < <(read_list "$BUILD_DIR/aar-test.txt")

# folder name per AAR: position in the list + file name (androidx.core:core and androidx.test:core differ)
declare -A NAME IS_MAIN
i=0
for aar in "${MAIN_AARS[@]}" "${TEST_AARS[@]}"; do
  [ -n "${NAME[$aar]:-}" ] && continue
  i=$((i+1)); NAME[$aar]=$(printf '%03d-%s' "$i" "$(basename "$aar" .aar)")
done
for aar in "${MAIN_AARS[@]}"; do IS_MAIN[$aar]=1; done

# 1. unpack AARs, copy their classes, compile their res (redone only when the AAR list changes)
state="$(printf '%s\n' "${MAIN_AARS[@]}" -- "${TEST_AARS[@]}")"
if [ ! -f "$AAR_DIR/.state" ] || [ "$(cat "$AAR_DIR/.state")" != "$state" ]; then
  rm -rf "$AAR_DIR" "$FLAT_DIR"
  mkdir -p "$AAR_DIR" "$FLAT_DIR" "$CLASSES_DIR" "$TEST_CLASSES_DIR"
  for aar in "${!NAME[@]}"; do
    dir="$AAR_DIR/${NAME[$aar]}"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -n "${IS_MAIN[$aar]:-}" ]; then out="$CLASSES_DIR"; else out="$TEST_CLASSES_DIR"; fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] || continue
      unzip -q -o "$jar" -d "$out" || [ $? -eq 1 ]   # 1 = warning, e.g. empty jar
    done
    if [ -n "${IS_MAIN[$aar]:-}" ] && [ -d "$dir/res" ]; then
      "$AAPT2" compile --dir "$dir/res" -o "$FLAT_DIR/${NAME[$aar]}.zip"
    fi
  done
  printf '%s' "$state" > "$AAR_DIR/.state"
fi

# 2. link. Libraries are overlays in reverse class-path order (the first-declared wins a clash),
#    the app's own res comes last and wins over all of them.
overlays=()
packages=()
for (( j=${#MAIN_AARS[@]}-1; j>=0; j-- )); do
  name=${NAME[${MAIN_AARS[$j]}]}
  [ -f "$FLAT_DIR/$name.zip" ] && overlays+=(-R "$FLAT_DIR/$name.zip")
  if [ -s "$AAR_DIR/$name/R.txt" ]; then   # library code uses an R class of its own package
    pkg=$(grep -o 'package="[^"]*"' "$AAR_DIR/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

# FRAMEWORK_RES may be a folder holding resources.arsc + AndroidManifest.xml (unpacked from an android-all jar)
if [ -d "$FRAMEWORK_RES" ]; then
  jar --create --no-manifest --no-compress --file "$BUILD_DIR/framework-res.apk" -C "$FRAMEWORK_RES" .
  FRAMEWORK_RES="$BUILD_DIR/framework-res.apk"
fi
mkdir -p "$R_DIR"
assets=(); [ -d "$ASSETS_DIR" ] && assets=(-A "$ASSETS_DIR")   # assets travel inside the .ap_
rm -f "$FLAT_DIR/app.zip"
"$AAPT2" compile --dir "$RES_DIR" -o "$FLAT_DIR/app.zip"
"$AAPT2" link -o "$RES_APK" \
  -I "$FRAMEWORK_RES" --manifest "$MANIFEST" "${assets[@]}" \
  --java "$R_DIR" --custom-package "$APP_PACKAGE" --extra-packages "$extra" \
  --auto-add-overlay --no-version-vectors \
  "${overlays[@]}" -R "$FLAT_DIR/app.zip"

# 3. Robolectric (binary resource mode) reads this from the test class path
mkdir -p "$TEST_CLASSES_DIR/com/android/tools"
cat > "$TEST_CLASSES_DIR/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$RES_APK
android_custom_package=$APP_PACKAGE
PROPS
