#!/usr/bin/env bash
# Unpacks every AAR Maven resolved (target/aars.txt) into target/aar/NAME, puts their classes into
# target/classes, and has Debian's aapt make R (app and library packages) and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/aar $T/classes $T/generated-sources/r
if ! cmp -s $T/aars.txt $T/aar/.list; then
  rm -rf $T/aar/*
  tr ':' '\n' < $T/aars.txt | while read -r a; do
    [ -n "$a" ] || continue
    d=$T/aar/$(basename "$a" .aar)
    mkdir -p "$d" && (cd "$d" && jar xf "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd $T/classes && jar xf "$(realpath "$j")"); fi
    done
  done
  rm -rf $T/classes/META-INF
  cp $T/aars.txt $T/aar/.list
fi
res=(); pkgs=()
for d in $T/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf $T/r.new && mkdir -p $T/r.new
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A src/main/assets \
  -J $T/r.new -F $T/resources.ap_ --extra-packages "$extra"
if ! diff -rq $T/r.new $T/generated-sources/r >/dev/null 2>&1; then
  rm -rf $T/generated-sources/r && mv $T/r.new $T/generated-sources/r
fi
