#!/bin/sh
# Runs the program as its users do, with piped input, and checks what it prints.
mvn -q compile || exit 1
pass=0 fail=0
check() {
    out=$(printf "$1" | mvn -q exec:java -Dexec.mainClass=JaasTest -Djava.security.auth.login.config=jaas.config)
    if [ $? = $3 ] && echo "$out" | grep "$2" >/dev/null
    then pass=$((pass + 1)); else fail=$((fail + 1)); echo "FAILED: $2"; fi
}
check 'alice\nsecret\n' 'Authenticated: alice' 0
check 'bob\nhunter2\n' 'email=bob@example.com' 0
check 'bob\nwrong\n' 'FailedLoginException' 1
echo "$pass passed, $fail failed"
[ "$fail" = 0 ]
