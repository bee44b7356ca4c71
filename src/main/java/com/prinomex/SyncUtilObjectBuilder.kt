package com.prinomex

class SyncUtilObjectBuilder(tableNameList:List<String>,packageName:String){

    /**
     * The list is inserted as a listOf call, so the names appear as quoted strings separated by
     * commas.
     */
    private val content =
        "package $packageName\n" +
        "object SyncableTables{\n" +
            "fun getTableNameList() = ${tableNameList.joinToString(prefix = "listOf(", postfix = ")") { "\"$it\"" }}\n" +
        "}\n"

    fun getContent() = content

}
