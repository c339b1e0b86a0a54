# Runs the start twice on piped lines; checks what each job prints.
cd "$(mktemp -d -p target)" || exit 1
run() {
	echo $1 >latest
	{
		printf 'join bob\njoin ann op\nann broadcast x & y\nbob broadcast hi\nbob broadcast\nbroadcast\n'
		for i in $(seq 60); do sed -i s/Reloaded/Fresh/ plugins/Broadcast/config.yml 2>/dev/null && break; sleep 1; done
		echo ann broadcastreload
	} | timeout 120 mvn -q -f ../../stubs exec:java -Dexec.args=../broadcast-1.0.jar -Dbroadcast.updateurl=file:latest >>out
}
run 2.5
run 1.0
pass=0 fail=0
# COUNTS: lines matching each PATTERN
check() {
	job=$1 want=$2 got=
	shift 2
	for p; do got=$got$(grep -c "$p" out); done
	[ $got = $want ] && pass=$((pass + 1)) || { fail=$((fail + 1)); echo FAIL: $job; }
}
check enable 11 'CONSOLE] .*Update 1.0 to 2.5' 'CONSOLE] .*No update'
check join 12 'ann] .*to 2.5' Update
check broadcast 60022 'ann: .*x & y' '&6' 'bob: .*hi' 'bob] .*Usage' 'CONSOLE] .*Usage'
check reload 2 'ann] .*Fresh'
echo $pass passed, $fail failed
[ $fail = 0 ]
