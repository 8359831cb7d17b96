#!/usr/bin/env bash
# Build step that Maven runs before compiling: unpacks the AARs onto the class path, makes the
# database asset chemik_new.db from src/main/sql, and has Debian's aapt make R (for the app and
# for each library, with the same ids) and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar-x $t/classes $t/test-classes $t/assets $t/generated-sources/r
res=(-S src/main/res)
pkgs=()
for a in $t/aar/*.aar $t/aar-test/*.aar; do
  [ -f "$a" ] || continue
  case "$a" in $t/aar-test/*) [ -f "$t/aar/$(basename "$a")" ] && continue;; esac
  d=$t/aar-x/$(basename "$a" .aar)
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  out=$t/classes; case "$a" in $t/aar-test/*) out=$t/test-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  if [ "$out" = "$t/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $t/classes/META-INF $t/test-classes/META-INF
cp -r src/main/assets/. $t/assets/
rm -f $t/assets/chemik_new.db
cat src/main/sql/*.sql | sqlite3 $t/assets/chemik_new.db
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F $t/resources.ap_ -A $t/assets
