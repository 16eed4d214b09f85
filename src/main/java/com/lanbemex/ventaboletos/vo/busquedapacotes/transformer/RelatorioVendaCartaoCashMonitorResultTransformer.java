/*
 * Maps the rows of a card-sale report query into RelatorioVendaCartaoCashMonitorVO objects.
 * Hibernate calls transformTuple once per row to build a map from alias to value. It then calls
 * transformList, which turns each map into one VO by reading the lowercase aliases the query must
 * select.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes.transformer;

import com.lanbemex.ventaboletos.vo.cashmonitor.RelatorioVendaCartaoCashMonitorVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.ResultTransformer;

public class RelatorioVendaCartaoCashMonitorResultTransformer implements ResultTransformer {

	private static final long serialVersionUID = 1L;

	@Override
	public Object transformTuple(Object[] data, String[] aliases) {
		
		Map<String, Object> row = new HashMap<String, Object>();
		
		for (int index = 0; index < aliases.length ; index++) 
			row.put(aliases[index], data[index]);
			
		return row;
	}
	

	/**
	 * Keeps one VO per row in query order and does not merge duplicates. An absent alias leaves
	 * its field null, and a column of another Java type fails its cast with ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<RelatorioVendaCartaoCashMonitorVO> transformList(List lista) {
		List<RelatorioVendaCartaoCashMonitorVO> listaVO = new ArrayList<>();
		for(Object object : lista) {
			Map<String, Object> tupleMap = (Map<String, Object>) object;
			RelatorioVendaCartaoCashMonitorVO vo = new RelatorioVendaCartaoCashMonitorVO();
			vo.setDataTransacao((String) tupleMap.get("data_transacao"));
			vo.setLoja((String) tupleMap.get("loja"));
			vo.setAdquirente((String) tupleMap.get("adquirente"));
			vo.setNsu((String) tupleMap.get("nsu"));
			vo.setAutorizacao((String) tupleMap.get("autorizacao"));
			vo.setValorBruto((BigDecimal) tupleMap.get("valor_bruto"));
			vo.setFormapago_id((Integer) tupleMap.get("formapago_id"));
			vo.setBandeira((String) tupleMap.get("bandeira"));
			vo.setCodigoPedido((String) tupleMap.get("codigo_pedido"));
			vo.setValorParcela((BigDecimal) tupleMap.get("valor_parcela"));
			vo.setParcelas((Integer) tupleMap.get("parcelas"));

			listaVO.add(vo);
		}
		return listaVO;
	}

}
