#!/bin/bash
# Copies ../src/main/java into $1/src (default target/src), less the files in excluded.txt (those that don't compile yet, and the given R classes).
set -e
T=$(realpath -m "${1:-target}")/src; X=$(realpath excluded.txt)
rm -rf "$T"; mkdir -p "$T"
(cd ../src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | grep -vxF -f <(grep -v '^#' "$X" | sed '/^$/d') | tar -cf - -T -) | (cd "$T" && tar -xf -)
