/*
 * Turns the invalid fiscal records passed in the report parameters into rows for a Jasper report.
 * The work runs in the anonymous DataSource's initDados, not in the constructor. Each Z-reduction
 * record and each ECF record becomes one ECFReducaoZVO, and ECF rows also carry their items.
 * Amounts are scaled down by UtiliteriasFiscal.CEM and dates are rewritten from yyyyMMdd to
 * dd/MM/yyyy. The combined list is sorted by date and then by serial number before it is handed to
 * the collection data source.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ECFReducaoZVO;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ItemECFVO;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UtiliteriasFiscal;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalReducaoZVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ItemFiscalVO;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioECFReducaoZ extends Relatorio {
	/**
	 * Filled by initDados and then replaced by setLsDadosRelatorio with the same, now sorted,
	 * list.
	 */
	private List<ECFReducaoZVO> lsDadosRelatorio = new ArrayList<ECFReducaoZVO>();
	
	public RelatorioECFReducaoZ(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this){
			@Override
			public void initDados() throws Exception {
				// Both lists must be present under these keys; a null list makes the for-each
				// below throw NullPointerException.
				@SuppressWarnings("unchecked")
				List<ImportacionFiscalVO> ecfInvalidos = (List<ImportacionFiscalVO>)parametros.get("ecfInvalidos");
				@SuppressWarnings("unchecked")
				List<ImportacionFiscalReducaoZVO> redZInvalido = (List<ImportacionFiscalReducaoZVO>)parametros.get("redZInvalido");
				
				//lanca reducoes z
				for(ImportacionFiscalReducaoZVO irz : redZInvalido){
					// Z-reduction rows keep the tax rate (aliquota), have no COO, and show the
					// gross daily sale scaled by padronizaValor.
					ECFReducaoZVO zvo = new ECFReducaoZVO("REDUÇÃO Z", irz.getAliquota(), padronizaData(irz.getDatamov()), 
							irz.getNumserie20(), null, padronizaValor(irz.getVendabrutadiaria()));
					
					lsDadosRelatorio.add(zvo);
				}
				
				for(ImportacionFiscalVO ecf : ecfInvalidos){
					// ECF rows have no aliquota; their total is computed from the item list by
					// UtiliteriasFiscal and rounded, rather than read from a stored field.
					ECFReducaoZVO ecfvo = new ECFReducaoZVO("ECF", null, padronizaData(ecf.getDataEmissao()), ecf.getNumImpressora(), ecf.getCoo(), UtiliteriasFiscal.arredondar(UtiliteriasFiscal.valorTotalItensECF(ecf)));
					List<ItemECFVO> list = new ArrayList<ItemECFVO>();
					for(ItemFiscalVO ifi : ecf.getItensFiscais()){
						list.add(new ItemECFVO(ifi.getNumItem(), ifi.getCodProduto(), padronizaValor(ifi.getValorItem())));
					}
					ecfvo.setItens(list);
					lsDadosRelatorio.add(ecfvo);
				}
				
				// Dates are held as dd/MM/yyyy strings and compared as yyyyMMdd, so the order is
				// chronological across months and years.
				Collections.sort(lsDadosRelatorio, new Comparator<ECFReducaoZVO>(){
					@Override
					public int compare(ECFReducaoZVO b1, ECFReducaoZVO b2) {
						// When two rows share a date, the order falls back to numserie20 as a
						// plain string comparison.
						if (b1.getDatamov().equals(b2.getDatamov())){
							return b1.getNumserie20().compareTo(b2.getNumserie20());
						}else{
							return DateUtil.changeFormatStringDate(b1.getDatamov(), "dd/MM/yyyy", "yyyyMMdd")
									.compareTo(DateUtil.changeFormatStringDate(b2.getDatamov(), "dd/MM/yyyy", "yyyyMMdd")); 
						}
					}
				});
				
				// The data source is built over the sorted list: its iterator starts when it is
				// built, and sorting the list afterwards would break it.
				setLsDadosRelatorio(lsDadosRelatorio);
			}
		});
	}

	@Override
	protected void processaParametros() throws Exception {
	}

	/**
	 * Divides a stored amount by UtiliteriasFiscal.CEM; a null amount throws NullPointerException.
	 */
	private BigDecimal padronizaValor(BigDecimal valor){
		return valor.divide(UtiliteriasFiscal.CEM);
	}
	
	/**
	 * Produces the dd/MM/yyyy text that the sort comparator later converts back to yyyyMMdd.
	 */
	private String padronizaData(String data){
		return DateUtil.changeFormatStringDate(data, "yyyyMMdd", "dd/MM/yyyy");
	}
	
	public void setLsDadosRelatorio(List<ECFReducaoZVO> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
}
