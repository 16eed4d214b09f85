/*
 * Builds payment records for package sales: one PagamentoVO per CAJADIVERSOSPAGO_ID, with negative
 * amounts left out and the result sorted by sale id. setDatosPacote fills currency, payment form
 * and amount. It then attaches card data for credit or debit payments, and a credit note and/or an
 * OCD voucher for NOTA_CREDITO payments. transformTuple must first turn rows into alias-to-value
 * maps.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes.transformer;

import com.lanbemex.ventaboletos.enums.TipoFormapago;
import com.lanbemex.ventaboletos.utilerias.OcdUtil;
import com.lanbemex.ventaboletos.vo.busquedapacotes.NotaCreditoVendaPacoteVO;
import com.lanbemex.ventaboletos.vo.busquedapacotes.OcdPacoteVO;
import com.lanbemex.ventaboletos.vo.busquedapacotes.PagamentoVO;
import com.lanbemex.ventaboletos.vo.caja.PagamentoCartaoVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.ResultTransformer;

public class DatosPagamentoResultTransformer implements ResultTransformer {

	private static final long serialVersionUID = 1L;

	@SuppressWarnings("rawtypes")
	@Override
	public List<PagamentoVO> transformList(List mapList) {
		// Keyed by the cash-payment id. The first stored row for an id wins.
		Map<Long, PagamentoVO> pacotes = new HashMap<Long, PagamentoVO>();

		for (Object objmap : mapList) {
			@SuppressWarnings("unchecked")
			Map<String, Object> tupleMap = (Map<String, Object>) objmap;

			Long cajadiversospagoId = (Long) tupleMap.get("CAJADIVERSOSPAGO_ID");

			if (!pacotes.containsKey(cajadiversospagoId)) {
				PagamentoVO pagamento = new PagamentoVO();
				setDatosPacote(pagamento, tupleMap);

				// Amounts of zero or more are kept and negative ones are dropped. A dropped row is
				// never stored, so a later row with the same id is examined again. VALOR must be
				// non-null here.
				if (pagamento.getValor().signum() >= 0) {
					pacotes.put(cajadiversospagoId, pagamento);
				}
			}
		}

		List<PagamentoVO> pacotesList = new ArrayList<PagamentoVO>();
		pacotesList.addAll(pacotes.values());

		// Sorts ascending by sale id so that payments of the same sale sit together. The sort is
		// stable, so ties keep the HashMap's order. Every kept payment needs a non-null sale id.
		Collections.sort(pacotesList, new Comparator<PagamentoVO>() {
			@Override
			public int compare(PagamentoVO o1, PagamentoVO o2) {
				return o1.getVendapacoteId().compareTo(o2.getVendapacoteId());
			}
		});

		return pacotesList;
	}

	@Override
	public Object transformTuple(Object[] data, String[] aliases) {
		Map<String, Object> row = new HashMap<String, Object>();
		for (int index = 0; index < aliases.length; index++) {
			row.put(aliases[index], data[index]);
		}

		return row;
	}

	private void setDatosPacote(PagamentoVO pagamento, Map<String, Object> tupleMap) {

		// The currency is always the fixed text "R$", whatever the row holds.
		pagamento.setMoeda("R$");
		pagamento.setVendapacoteId((Long) tupleMap.get("VENDAPACOTE_ID"));
		pagamento.setFormapagoId((Integer) tupleMap.get("FORMAPAGO_ID"));

		pagamento.setFormapagamento((String) tupleMap.get("DESCPAGO"));
		pagamento.setValor((BigDecimal) tupleMap.get("VALOR"));

		Integer tipoPago = (Integer) tupleMap.get("TIPO_PAGO");
		// TIPO_PAGO is translated through TipoFormapago. The checks below call equals on the
		// constants, so a type that matches none of them simply skips all optional blocks.
		pagamento.setTipoFormapago(TipoFormapago.getTipoFormapagoByValor(tipoPago));

		// Dados Cartao
		if (isVentaCartaoCredito(pagamento.getTipoFormapago()) || isVentaCartaoDebito(pagamento.getTipoFormapago())) {
			// Card details are read only for credit or debit. Other payment types leave cartao
			// unset.
			PagamentoCartaoVO cartao = new PagamentoCartaoVO();
			cartao.setBandeira((String) tupleMap.get("TIPOTARJETA"));
			cartao.setNumautorizacao((String) tupleMap.get("NUMAUTORIZACION"));
			cartao.setParcelas((Integer) tupleMap.get("CANTPARCELAS"));
			cartao.setTitular((String) tupleMap.get("NOMBTITULAR"));
			cartao.setDatapagamento((Date) tupleMap.get("FECOPERACION"));
			cartao.setNumcartao((String) tupleMap.get("NUMTARJETA"));
			cartao.setNumcartao((String) tupleMap.get("NUMTARJETA"));
			cartao.setOperadoracartao((String) tupleMap.get("DESCOPERADORACARTAO"));
			pagamento.setCartao(cartao);
		}
		
		if (isVentaNotaCredito(pagamento.getTipoFormapago())) {
			// The credit note is attached only when its id is present. Its Long id becomes the
			// voucher text, so id 42 gives "42".
			if (tupleMap.get("NOTACREDITOVENDAPACOTE_ID") != null) {
				NotaCreditoVendaPacoteVO notacredito = new NotaCreditoVendaPacoteVO();
				notacredito.setVouchernotacredito(((Long) tupleMap.get("NOTACREDITOVENDAPACOTE_ID")).toString());
				notacredito.setNumoperacaopacotecancelamento(
						(String) tupleMap.get("NUMOPERACAOPACOTECANCELAMENTO"));
				
				pagamento.setNotacredito(notacredito);
			}
		}

		// Uses the same type test as above but checks OCD_ID on its own. A credit-note payment can
		// therefore carry a credit note, an OCD voucher, both or neither.
		if (isVentaNotaCredito(pagamento.getTipoFormapago())) {
			if (tupleMap.get("OCD_ID") != null) {
				// The OCD voucher text is built by OcdUtil from the operation number and the OCD
				// id.
				String voucherocd = OcdUtil.generaLocalizadorOCD(
						(String) tupleMap.get("NUMOPERACION_OCD"), 
						(Long) tupleMap.get("OCD_ID"));				

				OcdPacoteVO ocdPacote = new OcdPacoteVO(); 
				ocdPacote.setVoucherocd((voucherocd));				
				pagamento.setOcd(ocdPacote);
			}
		}
	}

	/**
	 * Each helper calls equals on a constant, so a null payment type gives false instead of an
	 * exception.
	 */
	private boolean isVentaCartaoCredito(TipoFormapago tipoFormapago) {
		return TipoFormapago.CREDITO.equals(tipoFormapago);
	}

	private boolean isVentaCartaoDebito(TipoFormapago tipoFormapago) {
		return TipoFormapago.DEBITO.equals(tipoFormapago);
	}

	private boolean isVentaNotaCredito(TipoFormapago tipoFormapago) {
		return TipoFormapago.NOTA_CREDITO.equals(tipoFormapago);
	}
}
