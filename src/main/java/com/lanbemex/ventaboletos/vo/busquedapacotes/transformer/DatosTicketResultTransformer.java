/*
 * Turns the rows of a native query, handed over by Hibernate, into one PacoteVO per package sale.
 * Hibernate first calls transformTuple for each row to build a map from column alias to value. It
 * then passes all those maps to transformList, which groups them by VENDAPACOTE_ID and fills a
 * PacoteVO from the first map seen for each id through setDatosPacote. Aliases the query does not
 * select are read as null and leave the matching fields null.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes.transformer;

import com.lanbemex.ventaboletos.enums.SituacaoVendaPacote;
import com.lanbemex.ventaboletos.vo.busquedapacotes.PacoteVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.hibernate.transform.ResultTransformer;

public class DatosTicketResultTransformer implements ResultTransformer {

	private static final long serialVersionUID = 1L;

	/**
	 * Only the first row for each VENDAPACOTE_ID fills a PacoteVO; later rows with the same id are
	 * skipped even if their other columns differ. A null id is a valid HashMap key, so all rows
	 * without one collapse into a single PacoteVO.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<PacoteVO> transformList(List list) {
		Map<Long, PacoteVO> pacotes = new HashMap<Long, PacoteVO>();
		
		for (Object objmap : list) {
			Map<String, Object> tupleMap = (Map<String, Object>) objmap;
			Long vendapacoteId = (Long) tupleMap.get("VENDAPACOTE_ID");
			
			if(!pacotes.containsKey(vendapacoteId)){
				PacoteVO pacote = new PacoteVO();
				pacote.setVendapacoteId(vendapacoteId);
				setDatosPacote(pacote, tupleMap);
				pacotes.put(vendapacoteId, pacote);
			}
			
		}
		// The returned order follows HashMap iteration, not the query's ORDER BY, so callers that
		// need a sorted result must sort this list themselves.
		List<PacoteVO> pacotesList = new ArrayList<PacoteVO>();
		pacotesList.addAll(pacotes.values());
		
		return pacotesList;
	}

	/**
	 * Pairs aliases[i] with data[i], so both arrays must be the same length; if an alias repeats,
	 * only its last value is kept.
	 */
	@Override
	public Object transformTuple(Object[] data, String[] aliases) {
		
		Map<String, Object> row = new HashMap<String, Object>();
		
		for (int index = 0; index < aliases.length ; index++) 
			row.put(aliases[index], data[index]);
			
		return row;
	}
	
	/**
	 * Each cast throws ClassCastException if a column comes back as another Java type. The
	 * description cleanup below replaces &nbsp; and tags with spaces before it unescapes entities,
	 * so escaped markup such as &lt;b&gt; survives as text. For example, "<p>Tour&nbsp;&amp;
	 * hotel</p>" becomes " Tour & hotel ", and the single spaces at each end are not trimmed.
	 */
	private void setDatosPacote(PacoteVO pacote, Map<String, Object> tupleMap){
		pacote.setNumoperacao((String) tupleMap.get("NUMOPERACION")); 
		pacote.setUsuariovenda((Integer) tupleMap.get("USUARIO_ID"));
		pacote.setDatavenda((Date) tupleMap.get("DATAVENDA")); 
		pacote.setDatapacote((Date) tupleMap.get("DATAPACOTE")); 

		Integer situacao = (Integer) tupleMap.get("SITUACAO");
		
		// The status is set only when SITUACAO is present and getSituacaoVendaPacote finds a
		// match; an unknown code leaves the status unset.
		if(tupleMap.get("SITUACAO") != null){
			SituacaoVendaPacote situacaoVendaPacote= SituacaoVendaPacote.getSituacaoVendaPacote(situacao);

			if(situacaoVendaPacote != null)
				pacote.setStatus(situacaoVendaPacote.toString());
		}
		
		pacote.setPacoteId((Long) tupleMap.get("PACOTE_ID"));
		pacote.setDescpacote((String) tupleMap.get("DESCPACOTE"));
		pacote.setNompacote((String) tupleMap.get("NOMPACOTE"));
		pacote.setPontoVenda((String) tupleMap.get("NOMBPUNTOVENTA"));
		pacote.setEmpresa((String) tupleMap.get("NOMBEMPRESA"));
		pacote.setQuantidade((Integer) tupleMap.get("QTDEPASSAGEIRO"));

		pacote.setTotalTarifa((BigDecimal) tupleMap.get("TOTALTARIFA"));
		pacote.setTotalTaxaEmbarque((BigDecimal) tupleMap.get("TOTALTAXAEMBARQUE"));
		pacote.setTotalPedagio((BigDecimal) tupleMap.get("TOTALPEDAGIO"));
		pacote.setTotalOutros((BigDecimal) tupleMap.get("TOTALOUTROS"));
		pacote.setTotalSeguro((BigDecimal) tupleMap.get("TOTALSEGURO"));
		
		pacote.setValorsubtotal((BigDecimal) tupleMap.get("SUBTOTAL"));
		pacote.setValortotal((BigDecimal) tupleMap.get("TOTAL"));
		pacote.setValordesconto((BigDecimal) tupleMap.get("DESCONTO"));

		pacote.setQtdePacoteFormaspago((Integer) tupleMap.get("QTDEPACOTEFORMAPAGO"));
		pacote.setDataalteracao((Date)tupleMap.get("FECMODIF"));
		pacote.setDatacancelamento((Date) tupleMap.get("DATACANCELAMENTO"));
		pacote.setEmpresaId((Integer)tupleMap.get("EMPRESA_ID"));
		pacote.setIndEncargoVenta((Boolean) tupleMap.get("INDENCARGOVENTA"));
		
		// Strip HTML tags and entities from the description and collapse whitespace
		if(StringUtils.isNotBlank(pacote.getDescpacote()))
			pacote.setDescpacote(StringEscapeUtils.unescapeHtml(pacote.getDescpacote()
					.replaceAll("&nbsp;", " ")
					.replaceAll("\\<.*?\\>", " ")
				).replaceAll("\\s+", " ")
                );
	}
	
}
