#!/bin/bash
# Run from a checkout's root. Compiles; while it fails, appends each failing file to build/excluded.txt (with its first
# error) and compiles again, until the build passes. Prints what it excluded.
log=target/loop.log; mkdir -p target
for i in $(seq 1 ${1:-20}); do
  rm -rf target/classes; mvn -B -o -q compile > $log 2>&1 && { echo "compile OK after $i round(s)"; exit 0; }
  n=$(python3 build/exclude.py $log); echo "round $i: $n"
  case "$n" in 0*) echo "stuck: errors not tied to a staged file:"; grep ERROR $log | head -30; exit 1;; esac
done
