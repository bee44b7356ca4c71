/*
 * Collects the classes marked with SynchronizableTable in an annotation processing round and
 * writes a Kotlin source file that lists their simple names. process gathers the marked elements
 * and takes the package of the first one. It passes the names and that package to
 * generateSyncTableList, which builds the text with SyncUtilObjectBuilder and writes it into the
 * directory named by the kapt option.
 */
package com.prinomex

import java.io.File
import javax.annotation.processing.AbstractProcessor
import javax.annotation.processing.RoundEnvironment
import javax.annotation.processing.SupportedAnnotationTypes
import javax.annotation.processing.SupportedOptions
import javax.annotation.processing.SupportedSourceVersion
import javax.lang.model.SourceVersion
import javax.lang.model.element.TypeElement

@SupportedSourceVersion(SourceVersion.RELEASE_8)
@SupportedAnnotationTypes("com.prinomex.SynchronizableTable")
@SupportedOptions(SyncAnnotationProcessor.KAPT_KOTLIN_GENERATED_OPTION_NAME)
class SyncAnnotationProcessor : AbstractProcessor() {
    companion object {
        const val KAPT_KOTLIN_GENERATED_OPTION_NAME = "kapt.kotlin.generated"

    }

    override fun process(set: MutableSet<out TypeElement>, roundEnvironment: RoundEnvironment): Boolean {
        val elementsAnnotadedWithSynchronizableTableClasses =
            roundEnvironment.getElementsAnnotatedWith(
                SynchronizableTable::class.java
                )
        val listWithAllElementsAnnotatedWithSync =
            elementsAnnotadedWithSynchronizableTableClasses.toList()
        // When nothing is annotated, no file is written and the index 0 lookup below is never
        // reached.
        if (listWithAllElementsAnnotatedWithSync.isEmpty()) return true
        // Only the first element's package is used, so names of marked classes from other packages
        // are still listed under it.
        val packageForAllElements = processingEnv.elementUtils.getPackageOf(listWithAllElementsAnnotatedWithSync[0]).toString()
        val classNameList = listWithAllElementsAnnotatedWithSync.map { it.simpleName.toString() }
        generateSyncTableList(classNameList,packageForAllElements)
        return true
    }

    private fun generateSyncTableList(classNameList: List<String>,pack:String){
        val syncObjectContent = SyncUtilObjectBuilder(classNameList,pack).getContent()
        // The file name is fixed, so each write replaces any earlier content in that directory.
        val kaptKotlinGeneratedDir = processingEnv.options[KAPT_KOTLIN_GENERATED_OPTION_NAME]
        File(kaptKotlinGeneratedDir,"SyncableTableList.kt").writeText(syncObjectContent)
    }
}
