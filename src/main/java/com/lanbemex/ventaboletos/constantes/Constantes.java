/*
 * Gathers shared values as static members of one class with no methods: numeric ids held as Long,
 * Integer or Short objects, string keys, three lists of Integer ids, day counts and a nested enum.
 * Callers read the members directly, so there is no call order to keep. Some members are final and
 * some are not. The non-final ones, and the contents of the lists, are shared state that any code
 * can change for every later reader.
 */
package com.lanbemex.ventaboletos.constantes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Constantes {

	/**
	 * Each new Long(...) makes a distinct object, so compare these with equals or longValue().
	 * Using == against another Long with the same number, such as one read back from a query,
	 * gives false.
	 */
	public static final Long FORMA_PAGO_DINHEIRO = new Long(1);
	
	public static final Long FORMA_PAGO_RESERVA = new Long(94);
	
	public static final Long FORMA_PAGO_NOTA_CREDITO= new Long(93);
	
	public static final Long FORMA_PAGO_CREDITO = new Long(2);
	
	public static final Long FORMA_PAGO_DEBITO = new Long(3);
	
	public static final Long FORMA_PAGO_GERACAO_OCD = new Long(35);
	
	/**
	 * Numbers repeat across groups. This payment value 10 equals MVO_CANCEL_TROCA, and
	 * FORMA_PAGO_GERACAO_OCD 35 equals MVO_CANCEL_QUITACAO_OCD, so a number alone does not show
	 * which group it belongs to.
	 */
	public static final Long FORMA_PAGO_TROCA_PASSAGEM = new Long(10);
	
	public static final Long FORMA_PAGO_ORDEN_SERVICIO = new Long(11);
	
	public static final Long MVO_CANCEL_CANCELACION = new Long(31);

	public static final Long MVO_CANCEL_DEVOLUCAO = new Long(32);
	
	public static final Long MVO_CANCEL_DEVOLUCAO_CONTIGENCIA_50 = new Long(36);
	
	public static final Long MVO_CANCEL_DEVOLUCAO_CONTIGENCIA_100 = new Long(37);
	
	public static final Long MVO_CANCEL_TROCA = new Long(10);
	
	public static final Long MVO_CANCEL_CHECKIN = new Long(27);
	
	public static final Long MVO_CANCEL_TRANSFERENCIA = new Long(23);
	
	public static final Long MVO_CANCEL_BOLETO_ENTREGADO = new Long(16);
	
	public static final Long MVO_CANCEL_BOLETO_AGRUPAMENTO = new Long(17);
	
	public static final Long MVO_CANCEL_GERACAO_OCD = new Long(99);
	
	public static final Long MVO_CANCEL_QUITACAO_OCD = new Long(35);
	
	public static final Long MVO_CANCEL_VENDA_PACOTE = new Long(33);
	
	/**
	 * This is stored as a Long, while the lists below hold Integer.
	 * ORGAOS_CONCEDENTES_CALCULO_ANTT.contains(ORGAO_CONCEDENTE_ID_AGERBA) is false even though 27
	 * is in that list, because Long.equals(Integer) is false, so convert with intValue() first.
	 */
	public static final Long ORGAO_CONCEDENTE_ID_AGERBA = new Long(27);

	//Tipo de Pontos de Venta
    // 1 - Directa Normal
    public static Long TPV_DIRECTO_NORMAL = new java.lang.Long(1);
    // 3 - Manual
    public static Long TPV_MANUAL = new java.lang.Long(3);
    // 5 - Call center
    public static Long TPV_CALL_CENTER = new java.lang.Long(5);
    // 18 - Boleto Remoto
    public static Long TPV_BOLETO_REMOTO = new java.lang.Long(18);
    // 8 - Transferências
    public static Long TPV_TRANSFERENCIAS = new java.lang.Long(8);
    // 81 - Cambio viaje
    public static Long TPV_CAMBIO_VIAJE = new java.lang.Long(81);
    // 41 - Check in viagem
    public static Long TPV_CHECKIN_VIAGEM = new java.lang.Long(41);
    // 9 - Boleto Abierto
    public static Long TPV_BOLETO_ABIERTO = new java.lang.Long(9);
    // 82 - Confirma abierto 
	public static Long TPV_CONFIRMA_ABIERTO = new java.lang.Long(82);
	// 39 - Venda boleto aberto manual
    public static Long TPV_VENDA_BOLETO_ABERTO_MANUAL = new java.lang.Long(39);
    // 16 - Reservación por internet
    public static Long TPV_RESERVACION_POR_INTERNET = new java.lang.Long(16);
    // 12 - Por internet
    public static Long TPV_POR_INTERNET = new java.lang.Long(12);
    // 19 - ENVIADO POR AGENCIA WEB
    public static Long TPV_AGENCIA_WEB = new java.lang.Long(19);
	
	public static final Integer TIPO_OPERACION_CC_LQ = new Integer(1);
	
	public static final Integer TIPO_OPERACION_CC_PAGO = new Integer(2);
	
	/**
	 * Built by parsing the string "99", and not final, unlike its neighbours.
	 */
	public static Short TURNO_AUTOMATICO = new Short("99");
	
	public static final String IMAGEM_EMPRESA = "EMPRESA_BACKGROUND";
	
	public static final String IMAGEM_EMPRESA_GENERICA = "EMPRESA_BACKGROUND_GENERICA";

	public static final String ORGAO_CONCEDENTE_STRING_AGERBA = "AGERBA";
	
	/**
	 * Wrapping Arrays.asList in a new ArrayList gives a list that can grow and shrink. Being
	 * static and non-final, both the reference and the contents are shared by all users.
	 */
	public static List<Integer> ORGAOS_CONCEDENTES_CALCULO_ARTESP = new ArrayList<Integer>(Arrays.asList(21));
	
	/**
	 * Fifteen ids, not in sorted order (22 comes before 10), so a binary search over this list
	 * would miss entries.
	 */
	public static List<Integer> ORGAOS_CONCEDENTES_CALCULO_ANTT = new ArrayList<Integer>(Arrays.asList(2, 3, 4, 6, 9, 15, 16, 22, 10, 25, 26, 27, 28, 29, 30));

	public static List<Integer> ORGAOS_CONCEDENTES_CALCULO_AGER = new ArrayList<Integer>(Arrays.asList(5, 23));
	
	public static final String UTF_8 ="UTF-8";
	
	/**
	 * Starts with a semicolon so it can be appended straight to a media type: "text/html" +
	 * CHARSET_UTF8 gives "text/html;charset=utf-8".
	 */
	public static final String CHARSET_UTF8 =";charset=utf-8";
	
	/**
	 * These plain ints 1, 7, 10, 15 and 30 are constant expressions, so they can serve as switch
	 * case labels and are copied into classes that use them.
	 */
	public static final int INTERVALO_FECHAMENTO_DIARIO = 1;
	
	public static final int INTERVALO_FECHAMENTO_SEMANAL = 7;
	
	public static final int INTERVALO_FECHAMENTO_DECENDIAL = 10;
	
	public static final int INTERVALO_FECHAMENTO_QUINZENAL = 15;
	
	public static final int INTERVALO_FECHAMENTO_MENSAL = 30;
	
	public static final int LIMITE_EVENTO_EXTRA_EDITAVEL = 99000;
	
	public static final String DESCONTO_COMPONENTE_PRECO = "DESCONTO_COMPONENTE_PRECO";
	
	public static final String  TEMPO_LIMITE_PEN_PARAM_OCD = "TEMPO_LIMITE_PEN_PARAM_OCD";
	
	public static final String  CVESISTEMA_MOTIVO_CANCELAMENTO_ECF = "CANCELAMENTO_ECF";
	
	public static final String  QTDE_MAX_DIAS_RETENCAO_DIARIA_COMISSAO = "QTDE_MAX_DIAS_RETENCAO_DIARIA_COMISSAO";
	
	public static final String  RETER_COMISSAO_ADM_FECHAMENTO_CAIXA = "RETER_COMISSAO_ADM_FECHAMENTO_CAIXA";
	
	public static final String  CVESISTEMA_MOTIVO_CANCELAMENTO_ALTERACAO_POLTRONA = "ALTERACAO_POLTRONA";
	
	public static final String  BPE_ALTERACAO_POLTRONA = "110116";

	public static final String  ESTACAO_EMBARCADA = "ESTACAO_EMBARCADA";
	
	public static final Integer CATEGORIA_NORMAL = 1;
	
	public static final Integer PERFIL_ADM_CONTRATO = 32;
	
	public static final String  BPE_AMBIENTE = "BPE_AMBIENTE";
	
	public static final String  BPE_URL = "BPE_URL";
	
	/**
	 * The trailing underscore is part of the value, unlike the other keys, and must be kept
	 * wherever this key is matched or extended.
	 */
	public static final String  BPE_URL_CONTIG = "BPE_URL_CONTIG_";
	
	public static final String RELATORIO_BPE_OTIMIZADO = "RELATORIO_BPE_OTIMIZADO";
	
	public static final String URL_PAINEL_EMBARCADA = "URL_PAINEL_EMBARCADA";
	
	public static final String EXIGE_EMAIL_OU_TEL_CAD_CLIENTE = "EXIGE_EMAIL_OU_TEL_CAD_CLIENTE";
	
	public static final String SMTP_COMISSAO_EMAIL ="SMTP_COMISSAO_EMAIL";
	
	public static final String SMTP_COMISSAO_HOST ="SMTP_COMISSAO_HOST";
	
	public static final String SMTP_COMISSAO_AUTENTICACAO ="SMTP_COMISSAO_AUTENTICACAO";
	
	public static final String SMTP_COMISSAO_PASS ="SMTP_COMISSAO_PASS";
	
	public static final String SMTP_COMISSAO_PORT ="SMTP_COMISSAO_PORT";
	
	public static final String SMTP_COMISSAO_USER ="SMTP_COMISSAO_USER";
	
	public static final String TIPO_OCUPACAO_SEM_VALIDACAO ="TIPO_OCUPACAO_SEM_VALIDACAO";
	
	public static enum FiltroEnviadosSefaz {
		SIM,
		NAO,
		TODOS;			
	}
	
}
