/*
 * Stand-in for the Nomad robot's native library Navigator (libNavigator), which cannot be had here.
 * It simulates one robot on a map of 300x300 cells of 100 mm, for the native methods of ConectorJNI:
 * the robot goes straight to each cell it is sent to, frees the cells it crosses and spends its
 * batteries with the distance. Map files are plain text, 300 lines of 300 characters, top row
 * first: '#' obstacle, '.' free, '?' unknown.
 */
#include <jni.h>
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define CELULAS 300
#define TAM_CELULA 100
#define CARGA_CHEIA 13500.0f

#define DESCONHECIDA '?'
#define LIVRE '.'
#define OBSTACULO '#'

#define CINZA ((jint)0xFF808080)
#define BRANCO ((jint)0xFFFFFFFF)
#define PRETO ((jint)0xFF000000)
#define VERMELHO ((jint)0xFFFF0000)

/* mapa[linha][coluna]: a linha 0 fica no topo e mostra as celulas de y = 300 - linha */
static char mapa[CELULAS][CELULAS];
static float posx, posy, rotacao, bateria;
static int ligado;

static int coluna(float x)
{
	return (int)floorf(x / TAM_CELULA);
}

static int linha(float y)
{
	return CELULAS - (int)floorf(y / TAM_CELULA);
}

static void libera(float x, float y)
{
	int col = coluna(x), lin = linha(y);
	if (col >= 0 && col < CELULAS && lin >= 0 && lin < CELULAS)
		mapa[lin][col] = LIVRE;
}

static int le_mapa(const char *nome)
{
	FILE *arquivo = fopen(nome, "r");
	int lin = 0, col = 0, c;
	if (arquivo == NULL)
		return 0;
	while ((c = getc(arquivo)) != EOF && lin < CELULAS)
	{
		if (c == '\n')
		{
			lin++;
			col = 0;
		}
		else if (col < CELULAS)
			mapa[lin][col++] = (c == LIVRE || c == OBSTACULO) ? c : DESCONHECIDA;
	}
	fclose(arquivo);
	return 1;
}

JNIEXPORT jboolean JNICALL Java_navmap_ConectorJNI_startNomad(JNIEnv *env, jobject obj, jint x, jint y, jstring nome_arquivo)
{
	const char *nome = (*env)->GetStringUTFChars(env, nome_arquivo, NULL);
	int lido = 1;
	memset(mapa, DESCONHECIDA, sizeof mapa);
	if (nome[0] != '\0')
		lido = le_mapa(nome);
	(*env)->ReleaseStringUTFChars(env, nome_arquivo, nome);
	if (!lido)
		return JNI_FALSE;
	posx = x;
	posy = y;
	rotacao = 0;
	bateria = CARGA_CHEIA;
	ligado = 1;
	libera(posx, posy);
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_navmap_ConectorJNI_finishNomad(JNIEnv *env, jobject obj)
{
	ligado = 0;
	return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_navmap_ConectorJNI_moveNomad(JNIEnv *env, jobject obj, jint celx, jint cely)
{
	float destx = celx * TAM_CELULA + TAM_CELULA / 2, desty = cely * TAM_CELULA + TAM_CELULA / 2;
	float dx = destx - posx, dy = desty - posy, distancia = hypotf(dx, dy);
	int passo, passos = (int)distancia + 1;
	/* no mapa, x vai de 0 a 299 e y de 1 a 300 (linhas 299 a 0) */
	if (!ligado || celx < 0 || celx >= CELULAS || cely < 1 || cely > CELULAS)
		return JNI_FALSE;
	/* passos de no maximo 1 mm liberam cada celula atravessada */
	for (passo = 0; passo <= passos; passo++)
		libera(posx + dx * passo / passos, posy + dy * passo / passos);
	if (distancia > 0)
		rotacao = atan2f(dy, dx) * 1000;
	bateria = fmaxf(bateria - distancia / TAM_CELULA, 0);
	posx = destx;
	posy = desty;
	return JNI_TRUE;
}

JNIEXPORT jfloatArray JNICALL Java_navmap_ConectorJNI_getPosition(JNIEnv *env, jobject obj)
{
	jfloat posicao[3] = { posx, posy, rotacao };
	jfloatArray resultado = (*env)->NewFloatArray(env, 3);
	(*env)->SetFloatArrayRegion(env, resultado, 0, 3, posicao);
	return resultado;
}

JNIEXPORT jfloatArray JNICALL Java_navmap_ConectorJNI_getBatteryStatus(JNIEnv *env, jobject obj)
{
	jfloat baterias[4] = { bateria, bateria, bateria, bateria };
	jfloatArray resultado = (*env)->NewFloatArray(env, 4);
	(*env)->SetFloatArrayRegion(env, resultado, 0, 4, baterias);
	return resultado;
}

JNIEXPORT jintArray JNICALL Java_navmap_ConectorJNI_getMap(JNIEnv *env, jobject obj)
{
	jintArray resultado = (*env)->NewIntArray(env, CELULAS * CELULAS);
	jint *pixels = (*env)->GetIntArrayElements(env, resultado, NULL);
	int lin, col, robolin = linha(posy), robocol = coluna(posx);
	for (lin = 0; lin < CELULAS; lin++)
		for (col = 0; col < CELULAS; col++)
			/* o robo e um quadrado vermelho de 3x3 celulas em volta da sua */
			pixels[lin * CELULAS + col] = (abs(lin - robolin) <= 1 && abs(col - robocol) <= 1) ? VERMELHO
				: mapa[lin][col] == LIVRE ? BRANCO : mapa[lin][col] == OBSTACULO ? PRETO : CINZA;
	(*env)->ReleaseIntArrayElements(env, resultado, pixels, 0);
	return resultado;
}

JNIEXPORT jboolean JNICALL Java_navmap_ConectorJNI_saveMap(JNIEnv *env, jobject obj, jstring nome_arquivo)
{
	const char *nome = (*env)->GetStringUTFChars(env, nome_arquivo, NULL);
	FILE *arquivo = fopen(nome, "w");
	int lin;
	(*env)->ReleaseStringUTFChars(env, nome_arquivo, nome);
	if (arquivo == NULL)
		return JNI_FALSE;
	for (lin = 0; lin < CELULAS; lin++)
	{
		fwrite(mapa[lin], 1, CELULAS, arquivo);
		putc('\n', arquivo);
	}
	return fclose(arquivo) == 0;
}
