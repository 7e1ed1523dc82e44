/*
 * Stand-in for the native host program's JNI library, which is not part of this project: the
 * host binds the stubs' native methods from its own library. Built twice by stubs/pom.xml, as
 * libCyAppletCtrlU.so for com.alvavia.CyAppletStub and libXAppletComp.so for
 * com.alvavia.Cy_AppletStub, so that the stubs load and their native methods answer plainly.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* Prints "showDocument <handle> <url>" through Java's System.out. */
static void show_document(JNIEnv *env, jint handle, jstring url)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID out_field = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, out_field);
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println",
		"(Ljava/lang/String;)V");
	const char *chars = (*env)->GetStringUTFChars(env, url, NULL);
	size_t size = strlen(chars) + 32;
	char *line = malloc(size);

	snprintf(line, size, "showDocument %d %s", (int) handle, chars);
	(*env)->ReleaseStringUTFChars(env, url, chars);
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
	free(line);
}

JNIEXPORT void JNICALL Java_com_alvavia_CyAppletStub_native_1showDocument(JNIEnv *env,
	jobject stub, jint handle, jstring url)
{
	show_document(env, handle, url);
}

JNIEXPORT void JNICALL Java_com_alvavia_Cy_1AppletStub_native_1showDocument(JNIEnv *env,
	jobject stub, jint handle, jstring url)
{
	show_document(env, handle, url);
}

/* The stand-in hosts no other applet. */
JNIEXPORT jobject JNICALL Java_com_alvavia_Cy_1AppletStub_getApplet(JNIEnv *env, jobject stub,
	jstring name)
{
	return NULL;
}
