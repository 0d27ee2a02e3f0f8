#!/bin/sh
# Manual start of the backend stand-in: ./stubs/backend/run.sh [port]  (default 8089); prints the base URL and a sign-in URL.
cd "$(dirname "$0")" || exit 1
GSON="${GSON:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar}"
OUT=../../target/backend-stub
mkdir -p "$OUT" && javac -d "$OUT" -cp "$GSON" $(find java -name '*.java') && exec java -cp "$OUT:$GSON" com.oi.codigital.stub.backend.BackendStub seed.json "${1:-8089}"
