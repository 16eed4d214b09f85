/*
 * A checked exception for BP-e failures that carries a status code string, a boleto id and a
 * validation flag alongside the message and optional cause. Status codes and rejection texts are
 * exposed as public string constants, but nothing in the class links a code constant to its text
 * or checks the status against them. The constructors differ only in which extra fields they set,
 * and any field a constructor does not set keeps its default: validacao FALSE, boletoId 0 and
 * status null. No field is changed after construction, so each getter returns what the constructor
 * received or the default.
 */
package com.lanbemex.ventaboletos.bpe.exception;

public class BPeException extends Exception {

	/**
	 * Fixed so that serialized instances keep the same identifier while the class's fields keep
	 * their current shape.
	 */
	private static final long serialVersionUID = 1684375989529888810L;

	/**
	 * Stored as strings, negative codes included, because the status field is a String; compare
	 * them with equals, not ==.
	 */
	public static final String CODE_STATUS_MENOS_2 = "-2";
	public static final String CODE_STATUS_MENOS_5 = "-5";
	public static final String CODE_STATUS_MENOS_10 = "-10";
	public static final String CODE_STATUS_MENOS_13 = "-13";
	public static final String CODE_STATUS_219 = "219";
	public static final String CODE_STATUS_220 = "220";
	public static final String CODE_STATUS_254 = "254";
	public static final String CODE_STATUS_401 = "401";
	public static final String CODE_STATUS_403 = "403";
	public static final String CODE_STATUS_415 = "415";
	public static final String CODE_STATUS_416 = "416";
	public static final String COD_STATUS_417 = "417";
	public static final String CODE_STATUS_436 = "436";
	public static final String CODE_STATUS_437 = "437";
	public static final String CODE_STATUS_438 = "438";
	public static final String CODE_STATUS_475 = "475";
	public static final String CODE_STATUS_478 = "478";
	public static final String CODE_STATUS_481 = "481";
	public static final String CODE_STATUS_499 = "499";
	public static final String CODE_STATUS_502 = "502";
	public static final String CODE_STATUS_500 = "500";
	public static final String CODE_STATUS_511 = "511";
	public static final String CODE_STATUS_539 = "539";

	/**
	 * Most of these texts begin with an asterisk, the numeric code and "Rejeição", so the message
	 * already shows its code; the negative-code texts are plain text without that prefix.
	 */
	public static final String REJEICAO_MENOS_2 = "Estacao ou UF nao e BPE";
	public static final String REJEICAO_MENOS_5 = "Erro boleto ou boleto ou formapago não encontrado";
	public static final String REJEICAO_MENOS_10 = "";
	public static final String REJEICAO_MENOS_13 = "";
	public static final String REJEICAO_207 = "*207 - Rejeição: CNPJ do emitente inválido.";
	public static final String REJEICAO_209 = "*209 - Rejeição: IE do emitente inválida.";
	public static final String REJEICAO_219 = "*219 - Rejeição: Data-hora do embarque não pode ser superior a 1 ano da data de emissão.";
	public static final String REJEICAO_220 = "*220 - Rejeição: Vedado cancelamento de BP-e com data/hora de embarque menor que data/hora atual";
	public static final String REJEICAO_221 = "*221 - Rejeição: Prazo para geração do evento de não embarque superior ao limite tolerado em relação a datahora do embarque";
	public static final String REJEICAO_234 = "*234 - Rejeição: Evento de não embarque deve ser posterior a data-hora do embarque";
	public static final String REJEICAO_235 = "*235 - Rejeição: Prazo para alteração de poltrona excedido.";
	public static final String REJEICAO_254 = "*254 - Rejeição: Data-hora do embarque deve ser maior ou igual data de emissão.";
	public static final String REJEICAO_401 = "*401 - Rejeição: Valor de desconto deve ser informado quando indicado o tipo de benefício.";
	public static final String REJEICAO_403 = "*403 - Rejeição: Valor pago difere do Valor Total menos o desconto concedido.";
	public static final String REJEICAO_415 = "*415 - Rejeição: Data e Justificativa de entrada em contingência não devem ser informadas para tipo de emissão igual a Normal.";
	public static final String REJEICAO_416 = "*416 - Rejeição: Data e Justificativa de entrada em contingência devem ser informadas.";
	public static final String REJEICAO_417 = "*417 - Rejeição: Data de entrada em contingência posterior ou igual a data de emissão.";
	public static final String REJEICAO_431 = "*431 - Rejeição: CNPJ da Agência inválido.";
	public static final String REJEICAO_436 = "*436 - Rejeição: Valor da soma dos componentes não corresponde ao valor total do bilhete.";
	public static final String REJEICAO_437 = "*437 - Rejeição: Descrição do Tipo do desconto deve ser informada.";
	public static final String REJEICAO_438 = "*438 - Rejeição: BP-e com somatório dos pagamentos diferente do total pago.";
	public static final String REJEICAO_453 = "*453 - Rejeição: BP-e a ser substituído com data/hora de embarque anterior a data-hora atual sem evento de Não Embarque associado.";
	public static final String REJEICAO_454 = "*454 - Rejeição: CNPJ do emitente do BP-e substituto deve ser igual ao informado no BP-e substituído.";
	public static final String REJEICAO_455 = "*455 - Rejeição: IE do emitente do BP-e substituto deve ser igual à informada no BP-e substituído.";
	public static final String REJEICAO_459 = "*459 - Rejeição: Não é permitido transferir titularidade de BP-e com desconto/benefício concedido no bilhete.";
	public static final String REJEICAO_464 = "*464 Rejeição: Data/hora do embarque e Passageiro do BP-e substituto devem ser diferentes aos informados no BP-e substituído em operação de transferência e remarcação.";
	public static final String REJEICAO_461_491_494 = "*461/491/494 - Rejeição: Passageiro e Documentos do BP-e substituto devem ser diferentes ao informado no BP-e substituído para operação de remarcação.";
	public static final String REJEICAO_460_492_493 = "*460/492/493 - Rejeição: Passageiro e Documentos do BP-e substituto devem ser iguais ao informado no BP-e substituído para operação de remarcação.";
	public static final String REJEICAO_462 = "*462 - Rejeição: Data/hora do embarque do BP-e substituto deve ser diferente do informado no BP-e substituído para operação de remarcação.";
	public static final String REJEICAO_463 = "*463 - Rejeição: Data/hora do embarque do BP-e substituto deve ser igual ao informado no BP-e substituído para operação de transferência.";
	public static final String REJEICAO_475 = "*475 - Rejeição: Não informados os dados do cartão de crédito/débito nas formas de pagamento.";
	public static final String REJEICAO_478 = "*478 - Rejeição: Não informados os dados da operação de pagamento por cartão de crédito / débito.";
	public static final String REJEICAO_481 = "*481 - Rejeição: Parâmetro do QR Code divergente do BP-e.";
	public static final String REJEICAO_499 = "*499 - Rejeição: Valor do imposto superior ao valor do BP-e.";
	public static final String REJEICAO_500 = "*500 - Rejeição: O tipo desconto deve ser informado.";
	public static final String REJEICAO_502 = "*502 - Rejeição: CNPJ da credenciadora do cartão inválido.";
	public static final String REJEICAO_511 = "*511 - Rejeição: Código do desconto deve ser informado para tipo 99 - Outros.";

	/**
	 * Starts as FALSE; only the constructors taking a Boolean change it, and they store whatever
	 * they receive, null included.
	 */
	private Boolean validacao = Boolean.FALSE;

	/**
	 * Starts as 0, which is what getBoletoId returns when the chosen constructor has no boletoId
	 * argument.
	 */
	private Long boletoId = 0L;

	/**
	 * A free-form string that stays null unless a constructor with a status argument sets it.
	 */
	private String status;

	/**
	 * Leaves message, cause and status null, with boletoId 0 and validacao FALSE.
	 */
	public BPeException() {
	}

	/**
	 * Sets only status and message; boletoId remains 0 and validacao FALSE.
	 */
	public BPeException(String status, String message) {
		super(message);
		this.status = status;
	}

	/**
	 * Passing null for boletoId or validacao replaces the defaults, so the getters then return
	 * null instead of 0 or FALSE.
	 */
	public BPeException(String status, String message, Long boletoId, Boolean validacao) {
		super(message);
		this.status = status;
		this.boletoId = boletoId;
		this.validacao = validacao;
	}

	/**
	 * boletoId keeps its default of 0 here.
	 */
	public BPeException(String status, String message, Boolean validacao) {
		super(message);
		this.status = status;
		this.validacao = validacao;
	}

	/**
	 * Same as the four-argument constructor with boletoId, but also keeps the cause, which
	 * getCause and the printed stack trace then expose.
	 */
	public BPeException(String status, String message, Throwable cause, Long boletoId, Boolean validacao) {
		super(message, cause);
		this.status = status;
		this.boletoId = boletoId;
		this.validacao = validacao;
	}

	/**
	 * status stays null here, so getStatus returns null for exceptions built this way.
	 */
	public BPeException(String message) {
		super(message);
	}

	/**
	 * Returns 0 unless a constructor with a boletoId argument supplied a different value, which
	 * may be null.
	 */
	public Long getBoletoId() {
		return boletoId;
	}

	/**
	 * Returns a Boolean, not a boolean, so it can be null when a constructor received null;
	 * unboxing it directly in a condition would then throw NullPointerException.
	 */
	public Boolean getValidacao() {
		return validacao;
	}

	/**
	 * Returns null for exceptions built with the no-argument or message-only constructor.
	 */
	public String getStatus() {
		return status;
	}

}
