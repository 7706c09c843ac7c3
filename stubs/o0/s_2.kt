// Stand-in: the unidentified callback type ValueSetterLambda kind 3 (reached by no job) stores.
package o0

interface s_2
