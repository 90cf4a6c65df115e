#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to $1/aar: their classes (classes.jar, libs/*.jar)
# and the plain jars beside them go into $1/classes (this module's jar); each AAR's res goes to
# $1/aar-res/<name>/res, rewritten where Debian's aapt (v1) can't read it; the AARs' packages
# (for aapt --extra-packages) are listed in $1/aar-packages.txt.
set -euo pipefail
t="$1"
rm -rf "$t/aar-x" "$t/aar-res"; mkdir -p "$t/aar-x" "$t/aar-res" "$t/classes"
: > "$t/aar-packages.txt"
for f in "$t"/aar/*; do
  n=$(basename "$f"); n=${n%.*}
  case "$f" in
    *.jar) unzip -qo "$f" -x 'META-INF/*' -d "$t/classes" ;;
    *.aar)
      d="$t/aar-x/$n"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
      [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$t/classes"
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$t/classes"; done
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        cp -r "$d/res" "$t/aar-res/$n"
        echo "$pkg" >> "$t/aar-packages.txt"
      fi ;;
  esac
done
# aapt v1: <id name="x"/> is <item type="id" name="x"/>; no format= on android: attrs inside a
# declare-styleable; a layout's @id/ reference may come before the id is declared.
find "$t/aar-res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g'
find "$t/aar-res" -name '*.xml' -path '*/layout*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
