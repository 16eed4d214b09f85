/*
 * Payment forms, each pairing a persisted integer code from 0 to 21 with a ZK label read from
 * editarFormaPagoController keys. toString returns that label, so components listing the constants
 * show localized text instead of names. getTipoFormapagoByValor is the reverse step, turning a
 * stored code back into its constant.
 */
package com.lanbemex.ventaboletos.enums;

import org.zkoss.util.resource.Labels;

public enum TipoFormapago {
	
	/**
	 * Labels are looked up once during enum class initialization and kept in descricao, so these
	 * descriptions are not re-resolved on later calls.
	 */
	DINHEIRO(0, Labels.getLabel("editarFormaPagoController.lblDinheiro.label")) , 
	DEBITO(1, Labels.getLabel("editarFormaPagoController.lblDebito.label")),
	CREDITO(2, Labels.getLabel("editarFormaPagoController.lblCredito.label")), 
	NOTA_CREDITO(3, Labels.getLabel("editarFormaPagoController.lblNotaCredito.label")),
	TROCA_PASSAGEM(4, Labels.getLabel("editarFormaPagoController.lblTrocaPassagem.label")),
	IMPRESSAO_PASSAGEM(5, Labels.getLabel("editarFormaPagoController.lblImpressaoPassagem.label")), 
	ORDEM_SERVICO(6, Labels.getLabel("editarFormaPagoController.lblOrdemServico.label")), 
	BOLETO_ABERTO(7, Labels.getLabel("editarFormaPagoController.lblBoletoAberto.label")),
	PACOTE(8, Labels.getLabel("editarFormaPagoController.lblPacote.label")),
	RESERVA(9, Labels.getLabel("editarFormaPagoController.lblReserva.label")),
	CHEQUE(10, Labels.getLabel("editarFormaPagoController.lblCheque.label")),
	DEPOSITO(11, Labels.getLabel("editarFormaPagoController.lblDeposito.label")),
	CARTEIRA_DIGITAL(12, Labels.getLabel("editarFormaPagoController.lblCarteiraDigital.label")),
	SMART_CARD(13, Labels.getLabel("editarFormaPagoController.lblSmartCard.label")),
	LOGPAY(14, Labels.getLabel("editarFormaPagoController.lblLogpay.label")),
	TPI(15, Labels.getLabel("editarFormaPagoController.lblTPI.label")),
	MOBIPIX(16, Labels.getLabel("editarFormaPagoController.lblMobiPix.label")),
	ADYEN(17, Labels.getLabel("editarFormaPagoController.lblAdyen.label")), 
	MERCADO_PAGO(18, Labels.getLabel("editarFormaPagoController.lblMercadoPago.label")),
	EMBARQUE_JA(19, Labels.getLabel("editarFormaPagoController.lblEmbarqueJa.label")),
	NEQUI(20, Labels.getLabel("editarFormaPagoController.lblNequi.label")),
	BONO(21, Labels.getLabel("editarFormaPagoController.lblBono.label")); 
    
	/**
	 * valor is the code matched by getTipoFormapagoByValor; it currently equals the ordinal, but a
	 * new constant needs its own unused code because lookups never use position.
	 */
	private Integer valor;
    private String descricao;

    private TipoFormapago(Integer valor, String descricao) {
        this.valor = valor;
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    public String toString () {
        return this.getDescricao();
    }
        
    public Integer getValor () {
        return this.valor;
    }
    
    public static TipoFormapago getTipoFormapagoByValor (Integer valor) {
    	// Scans every constant with equals; for example 12 returns CARTEIRA_DIGITAL, while 22 or
    	// null returns null, so callers must handle a missing result.
    	for (TipoFormapago tipoFormapago : values()) {
			if(tipoFormapago.getValor().equals(valor)) {
				return tipoFormapago;
			}
		}
    	return null;
    }
}
