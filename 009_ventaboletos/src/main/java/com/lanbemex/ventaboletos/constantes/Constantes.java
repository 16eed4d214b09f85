/*
 * Holds shared codes for the ticket-sales code: a three-value filter enum, boxed numeric
 * identifiers grouped by prefix (FORMA_PAGO, MVO_CANCEL, TPV and others), ORGAOS_CONCEDENTES id
 * lists split into three calculation groups, and string keys whose text mostly repeats the field
 * name. Nothing here computes anything; callers compare their own values against these fields, so
 * changing a value changes every match that uses it. Values repeat across prefixes, for example
 * 10L in both FORMA_PAGO_TROCA_PASSAGEM and MVO_CANCEL_TROCA, so a number only means something
 * together with the group it is checked against.
 */
package com.lanbemex.ventaboletos.constantes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Constantes {

	public enum FiltroEnviadosSefaz {
		SIM, NAO, TODOS
	}

	public static final Integer CATEGORIA_NORMAL = 1;
	
	/**
	 * Boxed Long values must be compared with equals; == matches here only because Long.valueOf
	 * caches -128 to 127, and a Long built any other way breaks it. An Integer holding 1 is never
	 * equal to this Long 1L.
	 */
	public static final Long FORMA_PAGO_DINHEIRO = 1L;
	public static final Long FORMA_PAGO_CREDITO = 2L;
	public static final Long FORMA_PAGO_DEBITO = 3L;
	public static final Long FORMA_PAGO_TROCA_PASSAGEM = 10L;
	public static final Long FORMA_PAGO_ORDEN_SERVICIO = 11L;
	public static final Long FORMA_PAGO_GERACAO_OCD = 35L;
	public static final Long FORMA_PAGO_NOTA_CREDITO = 93L;
	public static final Long FORMA_PAGO_RESERVA = 94L;

	/**
	 * Every value within this group is distinct, from 10L to 99L; MVO_CANCEL_GERACAO_OCD (99L) and
	 * MVO_CANCEL_QUITACAO_OCD (35L) differ even though FORMA_PAGO_GERACAO_OCD is 35L.
	 */
	public static final Long MVO_CANCEL_CANCELACION = 31L;
	public static final Long MVO_CANCEL_DEVOLUCAO = 32L;
	public static final Long MVO_CANCEL_DEVOLUCAO_CONTIGENCIA_50 = 36L;
	public static final Long MVO_CANCEL_DEVOLUCAO_CONTIGENCIA_100 = 37L;
	public static final Long MVO_CANCEL_TROCA = 10L;
	public static final Long MVO_CANCEL_CHECKIN = 27L;
	public static final Long MVO_CANCEL_TRANSFERENCIA = 23L;
	public static final Long MVO_CANCEL_BOLETO_ENTREGADO = 16L;
	public static final Long MVO_CANCEL_BOLETO_AGRUPAMENTO = 17L;
	public static final Long MVO_CANCEL_GERACAO_OCD = 99L;
	public static final Long MVO_CANCEL_QUITACAO_OCD = 35L;
	public static final Long MVO_CANCEL_VENDA_PACOTE = 33L;

	public static final Long ORGAO_CONCEDENTE_ID_AGERBA = 27L;

	public static final Long TPV_DIRECTO_NORMAL = 1L;
	public static final Long TPV_MANUAL = 3L;
	public static final Long TPV_CALL_CENTER = 5L;
	public static final Long TPV_BOLETO_REMOTO = 18L;
	public static final Long TPV_TRANSFERENCIAS = 8L;
	public static final Long TPV_CAMBIO_VIAJE = 81L;
	public static final Long TPV_CHECKIN_VIAGEM = 41L;
	public static final Long TPV_BOLETO_ABIERTO = 9L;
	public static final Long TPV_CONFIRMA_ABIERTO = 82L;
	public static final Long TPV_VENDA_BOLETO_ABERTO_MANUAL = 39L;

	public static final Long TPV_RESERVACION_POR_INTERNET = 16L;
	public static final Long TPV_POR_INTERNET = 12L;
	public static final Long TPV_AGENCIA_WEB = 19L;

	/**
	 * Private, so the class serves only as a holder of static members and cannot be instantiated
	 * from outside.
	 */
	private Constantes() {

	}

	public static final Integer TIPO_OPERACION_CC_LQ = 1;
	public static final Integer TIPO_OPERACION_CC_PAGO = 2;

	public static final Integer ARTICULO_VENTA = 1;
	public static final Integer ARTICULO_OUTROS = 2;
	public static final Integer ARTICULO_MANUAL = 3;

	/**
	 * new Short creates a distinct object, so TURNO_AUTOMATICO == Short.valueOf((short) 99) is
	 * false; compare with equals.
	 */
	public static final Short TURNO_AUTOMATICO = new Short("99");

	public static final String IMAGEM_EMPRESA = "EMPRESA_BACKGROUND";

	public static final String IMAGEM_EMPRESA_GENERICA = "EMPRESA_BACKGROUND_GENERICA";

	public static final String ORGAO_CONCEDENTE_STRING_AGERBA = "AGERBA";

	/**
	 * Wrapping Arrays.asList in a new ArrayList makes the list resizable, and the field is neither
	 * final nor unmodifiable, so one caller's add or remove changes membership for every other
	 * caller. contains matches Integer elements only: contains(ORGAO_CONCEDENTE_ID_AGERBA) is
	 * false against the ANTT list even though that list holds 27, because the constant is the Long
	 * 27L.
	 */
	public static List<Integer> ORGAOS_CONCEDENTES_CALCULO_ARTESP = new ArrayList<Integer>(Arrays.asList(21));
	public static List<Integer> ORGAOS_CONCEDENTES_CALCULO_ANTT = new ArrayList<Integer>(
			Arrays.asList(2, 3, 4, 6, 9, 15, 16, 22, 10, 25, 26, 27, 28, 29, 30));
	public static List<Integer> ORGAOS_CONCEDENTES_CALCULO_AGER = new ArrayList<Integer>(Arrays.asList(5, 23));

	public static final String UTF_8 = "UTF-8";
	/**
	 * Starts with a semicolon so it can be appended straight to a media type, for example
	 * "application/json" + CHARSET_UTF8 gives "application/json;charset=utf-8".
	 */
	public static final String CHARSET_UTF8 = ";charset=utf-8";

	// Intervalos de fechamento, em dias
	public static final int INTERVALO_FECHAMENTO_DIARIO = 1;
	public static final int INTERVALO_FECHAMENTO_SEMANAL = 7;
	public static final int INTERVALO_FECHAMENTO_DECENDIAL = 10;
	public static final int INTERVALO_FECHAMENTO_QUINZENAL = 15;
	/**
	 * A fixed count of 30 days, not the length of a calendar month.
	 */
	public static final int INTERVALO_FECHAMENTO_MENSAL = 30;

	public static final int LIMITE_EVENTO_EXTRA_EDITAVEL = 99000;

	public static final String DESCONTO_COMPONENTE_PRECO = "DESCONTO_COMPONENTE_PRECO";
	public static final String TEMPO_LIMITE_PEN_PARAM_OCD = "TEMPO_LIMITE_PEN_PARAM_OCD";
	public static final String CVESISTEMA_MOTIVO_CANCELAMENTO_ECF = "CANCELAMENTO_ECF";
	
	public static final String QTDE_MAX_DIAS_RETENCAO_DIARIA_COMISSAO = "QTDE_MAX_DIAS_RETENCAO_DIARIA_COMISSAO";
	public static final String RETER_COMISSAO_ADM_FECHAMENTO_CAIXA = "RETER_COMISSAO_ADM_FECHAMENTO_CAIXA";
	public static final String CVESISTEMA_MOTIVO_CANCELAMENTO_ALTERACAO_POLTRONA = "ALTERACAO_POLTRONA";
	/**
	 * A numeric code held as a String, so it matches only text equal to it, not a number.
	 */
	public static final String BPE_ALTERACAO_POLTRONA = "110116";
	public static final String ESTACAO_EMBARCADA = "ESTACAO_EMBARCADA";

	// BPE
	public static final String BPE_AMBIENTE = "BPE_AMBIENTE";
	public static final String BPE_URL = "BPE_URL";
	/**
	 * Unlike its neighbours, this value ends with an underscore and is not equal to the field
	 * name.
	 */
	public static final String BPE_URL_CONTIG = "BPE_URL_CONTIG_";
	public static final String RELATORIO_BPE_OTIMIZADO = "RELATORIO_BPE_OTIMIZADO";

	public static final String URL_PAINEL_EMBARCADA = "URL_PAINEL_EMBARCADA";

	public static final String EXIGE_EMAIL_OU_TEL_CAD_CLIENTE = "EXIGE_EMAIL_OU_TEL_CAD_CLIENTE";

	// SMTP
	public static final String SMTP_COMISSAO_EMAIL = "SMTP_COMISSAO_EMAIL";
	public static final String SMTP_COMISSAO_HOST = "SMTP_COMISSAO_HOST";
	public static final String SMTP_COMISSAO_AUTENTICACAO = "SMTP_COMISSAO_AUTENTICACAO";
	public static final String SMTP_COMISSAO_PASS = "SMTP_COMISSAO_PASS";
	public static final String SMTP_COMISSAO_PORT = "SMTP_COMISSAO_PORT";
	public static final String SMTP_COMISSAO_USER = "SMTP_COMISSAO_USER";

	public static final String TIPO_OCUPACAO_SEM_VALIDACAO = "TIPO_OCUPACAO_SEM_VALIDACAO";

	public static final String CNPJ_OBRIGATORIO_ORDEN_SERVICO = "CNPJ_OBRIGATORIO_ORDEN_SERVICO";

	public static final String NUM_ASIENTO_CON_LETRA = "NUM_ASIENTO_CON_LETRA";

	public static final String DESATIVAR_OBR_CAM_EMPRESA_IMPOSTO = "DESATIVAR_OBR_CAM_EMPRESA_IMPOSTO";

	public static final Integer PERFIL_ADM_CONTRATO = 32;

	public static final String NUM_VIAJE_9_DIGITOS = "NUM_VIAJE_9_DIGITOS";
	
	public static final String EVENTO_EXTRA_VALOR_FIXO = "EVENTO_EXTRA_VALOR_FIXO";
	
	public static final String HABILITA_MULTIPLES_ESTACIONES_USUARIO = "HABILITA_MULTIPLES_ESTACIONES_USUARIO";
	
}
