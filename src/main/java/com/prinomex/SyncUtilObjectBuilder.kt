package com.prinomex

class SyncUtilObjectBuilder(tableNameList:List<String>,packageName:String){

    /**
     * The list is inserted using List.toString, so the names appear in brackets separated by
     * commas.
     */
    private val content =
        "package $packageName" +
        "object SyncableTables{" +
            "fun getTableNameList() = $tableNameList" +
        "}"

    fun getContent() = content

}
