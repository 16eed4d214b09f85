/*
 * Builds a ticket-sales report with tax figures, grouped by state. processaParametros installs an
 * ArrayDataSource. Its initDados runs the query from getSQL, binds the company and date bounds,
 * and maps each row into a RelatorioBilhetesVendidosNovoLayoutBean. A non-empty list goes to
 * setLsDadosRelatorio, which wraps it for JasperReports. getSQL works out the taxable price, ICMS
 * rate and base reduction in an inner select, then applies the optional filters from the parameter
 * map. The outer select derives the calculation base and the ICMS value from those inner columns.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.IndStatusBoleto;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioBilhetesVendidosNovoLayoutBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;

public class RelatorioBilhetesVendidosNovoLayout extends Relatorio
{
	
	// Dados da Consulta
	private static final String STATUS = "STATUS";
	private static final String DATA_VENDA = "DATA_VENDA";
	/**
	 * Parameter key whose value picks the date column used in getSQL: DATA_VENDA, DATA_EMISSAO or
	 * DATA_VIAGEM. An absent or other value adds no date condition.
	 */
	private static final String TIPO_DATA = "TIPO_DATA";
	
	
	/* Dados Relatorio */
	private List<RelatorioBilhetesVendidosNovoLayoutBean> lsDadosRelatorio;

	public RelatorioBilhetesVendidosNovoLayout(Map<String, Object> parametros, Connection conexao) throws Exception
	{
		super(parametros, conexao);
	}

	@Override
	protected void processaParametros() throws Exception
	{
		// processaParametros only installs the data source. Building the SQL, binding, executing
		// and mapping rows all happen inside initDados.
		this.setCustomDataSource(new ArrayDataSource(this)
		{
			@Override
			public void initDados() throws Exception
			{
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				StringBuilder sql = getSQL(parametros);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());
				// EMPRESA_ID must be present and parse as an int, since it is read with toString
				// and Integer.valueOf. It feeds the mandatory empresacorrida_id condition.
				stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
				
				// Both date bounds are bound whatever TIPO_DATA is. Each is first passed through
				// DateUtil.inicioFecha or DateUtil.fimFecha.
				stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));
				

				
				ResultSet rset = stmt.executeQuery();
				// Assigns the enclosing report's field directly, so a fresh list replaces any
				// earlier one each time initDados runs.
				lsDadosRelatorio = new ArrayList<RelatorioBilhetesVendidosNovoLayoutBean>();
				
				DecimalFormat df = new DecimalFormat("0.00");
				df.setMaximumFractionDigits(2);
				df.setRoundingMode(RoundingMode.DOWN);
				
				while(rset.next())
				{
					RelatorioBilhetesVendidosNovoLayoutBean bean = new RelatorioBilhetesVendidosNovoLayoutBean();
					Map<String,Object> dataResult = new HashMap<String, Object>();
					
					if(rset.getString("SERIE") != null){ 
						if(rset.getString("SERIE").split("-").length == 1){
							dataResult.put("SERIE", rset.getString("SERIE"));
						}else{
							dataResult.put("SERIE", rset.getString("SERIE").split("-")[0]);
							dataResult.put("SUB_SERIE",rset.getString("SERIE").split("-")[1]);
						}
					}
					
					if(rset.getString("statuspassagem") != null)
					dataResult.put("statuspassagem", IndStatusBoleto.valueOf(rset.getString("statuspassagem")).getValue());
					
					// campos bean
					bean.setDataVenda(rset.getString("datavenda") != null ? DateUtil.changeFormatStringDate(rset.getString("datavenda"), "dd/MM/yy", "dd/MM/yyyy") : "");
					bean.setFormInicial(StringUtils.defaultString(rset.getString("formInicial")));
					bean.setFormFinal(StringUtils.defaultString(rset.getString("formfinal")));
					bean.setSerie(StringUtils.defaultString(rset.getString("serie")));
					// The four amounts come from getValor, so a NULL column becomes zero instead
					// of a null BigDecimal in the bean.
					bean.setValorContabil(  getValor("valorcontabil", rset));
					bean.setValorBaseCalculo(  getValor("valorbasecalculo",rset));
					bean.setValorAliquiotaICMS(  getValor("valoraliquiotaicms",rset));
					bean.setValorICMS(  getValor("valoricms",rset));
					bean.setUf(StringUtils.defaultString(rset.getString("cveestado")));
					// A status of V is shown as N. Any other status is copied as-is, including
					// null.
					bean.setStatusPassagem(rset.getObject("statuspassagem") != null && rset.getObject("statuspassagem").equals("V") ? "N" :rset.getString("statuspassagem") );
					bean.setEspecie(StringUtils.defaultString(rset.getString("especie")));
					bean.setCodFiscal(rset.getString("codFiscal"));
					bean.setCodOrigem(StringUtils.defaultString(rset.getString("cod_origem")));
					bean.setOrigem(StringUtils.defaultString(rset.getString("origem")));
					bean.setCodDestino(StringUtils.defaultString(rset.getString("cod_destino")));
					bean.setDestino(StringUtils.defaultString(rset.getString("destino")));
					
					lsDadosRelatorio.add(bean);
				}
				
				// With no rows, setLsDadosRelatorio is skipped, so no collection data source is
				// set, although the field already holds the empty list.
				if(lsDadosRelatorio.size() > 0)
				{
					setLsDadosRelatorio(lsDadosRelatorio);
				}
				
			}
		});
	}
	
	
	/**
	 * Returns the query text with :EMPRESA_ID, :DATA_INICIAL and :DATA_FINAL placeholders. The
	 * optional point-of-sale, state and currency filters are concatenated in as numbers from
	 * listaNumerica.
	 */
	private StringBuilder getSQL(Map<String,Object> parametros)
	{
		StringBuilder sql = new StringBuilder();
		sql.append("select t.cveestado,");
		sql.append("       to_char(t.dataVenda, 'dd/MM/yy') as dataVenda, ");
		sql.append("       t.statuspassagem,");
		sql.append("       t.especie,");
		sql.append("       t.forminicial,");
		sql.append("       t.formfinal,");
		sql.append("       t.serie,");
		sql.append("       t.preciopagado AS valorcontabil,");
		// Example: preciopagado 100 and porcentcreditobase 20 give 100 - 100 * 0.20 = 80.
		sql.append("       t.preciopagado - (t.preciopagado * coalesce(t.porcentcreditobase / 100,0))AS valorbasecalculo,");
		sql.append("       t.icms as valoraliquiotaicms,");
		// ICMS on the reduced base. Continuing the example with icms 12: 80 * 12 / 100 = 9.6.
		sql.append("        ((t.preciopagado - (t.preciopagado * coalesce(t.porcentcreditobase / 100,0))) * t.icms) / 100 AS valoricms,");
		sql.append("        cod_origem,");
        sql.append("        origem,");
        sql.append("        cod_destino,");
        sql.append("        destino, ");
        sql.append("        codFiscal ");
        sql.append("from");
        sql.append("  (select distinct ");
        // The first matching branch wins. A non-zero destination-state aliquota applies only to
        // interstate trips. Otherwise the BPE-reduction rates apply, then the import rates, and
        // finally the origin state's icms.
        sql.append("     CASE WHEN ( coalesce(al.aliquota,0) <> 0  AND co.estado_id <> cd.estado_id ) THEN AL.ALIQUOTA  \t\t\t   ");
        sql.append("          WHEN ( EI.INDREDBASEICMSBPE = 1 and co.estado_id = cd.estado_id AND EI.ICMSIM <> 0 ) THEN EI.ICMSIM      ");
        sql.append("          WHEN ( EI.INDREDBASEICMSBPE = 1 and co.estado_id <> cd.estado_id AND EI.ICMS <> 0 ) THEN EI.ICMS         ");
        sql.append("          WHEN ( co.estado_id = cd.estado_id AND EI.TRIBUTACAOIMPORTACAOIM <> 0 ) THEN EI.TRIBUTACAOIMPORTACAOIM   ");
        sql.append("          WHEN ( co.estado_id <> cd.estado_id AND EI.TRIBUTACAOIMPORTACAO <> 0 ) THEN EI.TRIBUTACAOIMPORTACAO      ");
        sql.append("          ELSE est.icms END AS icms,              ");
        // Insurance, boarding fee and toll are each added only when the company flag for the trip
        // type is 1: the estadual flag for interstate trips, the municipal flag for trips within
        // one state. Example: interstate, INDSEGUROESTADUAL = 1, seguro 5, other flags 0, price
        // 100 gives 105.
        sql.append("     (coalesce (CASE WHEN ( (co.estado_id <> cd.estado_id AND EI.INDSEGUROESTADUAL = 1) OR (co.estado_id = cd.estado_id AND EI.INDSEGUROMUNICIPAL = 1) ) THEN c.IMPORTESEGURO ELSE 0  END + ");
        sql.append("     CASE WHEN ( (co.estado_id <> cd.estado_id AND EI.INDTXEMBARQUEESTADUAL = 1) OR (co.estado_id = cd.estado_id AND EI.INDTXEMBARQUEMUNICIPAL = 1) ) THEN c.IMPORTETAXAEMBARQUE ELSE 0 END + ");
        sql.append("     CASE WHEN ( (co.estado_id <> cd.estado_id AND ei.INDPEDAGIOESTDUAL = 1) OR (co.estado_id = cd.estado_id AND EI.INDPEDAGIOMUNICIPAL = 1) ) THEN c.IMPORTEPEDAGIO ELSE 0 END , 0) ");
        sql.append("                    + c.preciopagado) as preciopagado, ");
        sql.append("                   est.cveestado as cveestado,");
        // The base-reduction percentage is taken only when INDREDBASEICMSBPE is 1 and the rate for
        // the trip type is positive. Otherwise it is 0, so the base equals the price.
        sql.append("                   CASE WHEN (  ei.indredbaseicmsbpe = 1 and ei.porcredbaseicmsim > 0 AND co.estado_id = cd.estado_id ) THEN ei.porcredbaseicmsim ");
        sql.append("                   WHEN (  ei.indredbaseicmsbpe = 1 and ei.porcredbaseicms > 0  AND co.estado_id <> cd.estado_id ) THEN ei.porcredbaseicms        ");
        sql.append("                   ELSE 0 END AS porcentcreditobase,");
        sql.append("                   c.fechorventa as datavenda,");
        sql.append("                   c.indstatusboleto statuspassagem,");
        sql.append("                   ae.decespecie as especie,");
        // Both form numbers come from the same column, so each row's initial and final form are
        // equal.
        sql.append("        c.numfoliosistema as forminicial,");
        sql.append("        c.numfoliosistema as formfinal,");           
        sql.append("                   c.numseriepreimpresa as serie,");
        sql.append("                   c.preciopagado as valorcontabil,");
        sql.append("                   po.parada_id cod_origem, ");
        sql.append("                   po.descparada origem,");
        sql.append("                   pd.parada_id cod_destino,");
        sql.append("                   pd.descparada destino,");
        // The fiscal code depends only on whether origin and destination cities are in the same
        // state: 5357 if so, 6357 otherwise.
        sql.append("                   case when cd.estado_id = co.estado_id then '5357' else '6357' end as codFiscal");
        sql.append("   from caja c");
        sql.append("   left join aidf a on a.aidf_id = c.aidf_id");
        sql.append("   left join aidf_especie ae on (a.aidfesp_id = ae.aidfesp_id)");
        sql.append("   join empresa e on e.empresa_id = c.empresacorrida_id");
        sql.append("   join parada po on po.parada_id = c.origen_id");
        sql.append("   join ciudad co on co.ciudad_id = po.ciudad_id");
        sql.append("   join parada pd on pd.parada_id = c.destino_id");
        sql.append("   join ciudad cd on cd.ciudad_id = pd.ciudad_id");
        sql.append("   join estado est on est.estado_id = co.estado_id");
        sql.append("   join empresa_imposto ei on ei.empresa_id = e.empresa_id");
        sql.append("   LEFT JOIN ALIQUOTA_ESTADO_DESTINO AL ON ei.EMPRESAIMPOSTO_ID = AL.EMPRESAIMPOSTO_ID AND cd.estado_id = AL.ESTADO_ID AND AL.ACTIVO = 1 ");
        // The original ticket is joined only for rows with status E, so utilizado columns are null
        // for every other status.
        sql.append("   LEFT JOIN boleto utilizado ON (utilizado.boleto_id = c.transacaooriginal_id AND c.INDSTATUSBOLETO = 'E') ");
        sql.append("   join punto_venta pv on c.puntoventa_id = pv.puntoventa_id");
        // Restricts empresa_imposto to the row for the origin city's state. With several state
        // rows per company, each sale would otherwise repeat once per row.
        sql.append("   and ei.estado_id = est.estado_id");
        sql.append(" where ");
        sql.append(" c.empresacorrida_id = :EMPRESA_ID ");
        
        
        
        
        // Only an exact match of one of the three values adds a date range. The comparison is
        // case-sensitive.
        if(parametros.get(TIPO_DATA) != null){
        	if(parametros.get(TIPO_DATA).toString().equals(DATA_VENDA)){
		        sql.append(" and c.FECHORVENTA_H >= :DATA_INICIAL ");
		    	sql.append(" and c.FECHORVENTA_H <= :DATA_FINAL ");
        	}
        	if(parametros.get(TIPO_DATA).toString().equals("DATA_EMISSAO")){
		    	// Emission date is the sale's own date, or the original ticket's when the sale has none.
		    	sql.append(" and CASE WHEN c.fechorventa is null THEN utilizado.fechorventa ELSE c.fechorventa_h END >= :DATA_INICIAL ");
		    	sql.append(" and CASE WHEN c.fechorventa is null THEN utilizado.fechorventa ELSE c.fechorventa_h END <= :DATA_FINAL ");
        	}
        	if(parametros.get(TIPO_DATA).toString().equals("DATA_VIAGEM")){
        		sql.append(" and c.FECCORRIDA >= :DATA_INICIAL ");
		        sql.append(" and c.FECCORRIDA <= :DATA_FINAL ");
        	}
        }
    	// Inactive sales and inactive company tax rows are always excluded, whatever filters
    	// follow.
    	sql.append(" and c.activo = 1");
    	sql.append(" and ei.activo = 1");
    	// A value of -1 or no value means all points of sale. Otherwise a comma-separated list
    	// such as "3, 7" becomes IN (3,7).
    	if(parametros.get("NUMPUNTOVENTA") != null && !parametros.get("NUMPUNTOVENTA").equals("-1")){
    		sql.append(" and pv.PUNTOVENTA_ID IN ("+listaNumerica(parametros.get("NUMPUNTOVENTA"))+")");
    	}
    	if(parametros.get("ESTADO_ID") != null && !parametros.get("ESTADO_ID").equals("-1")){
    		sql.append(" and est.estado_id = "+listaNumerica(parametros.get("ESTADO_ID"))+"");
    	}
    	if(parametros.get("MOEDA_ID") != null){
    		sql.append(" and NVL(c.MONEDA_ID, 1) = "+listaNumerica(parametros.get("MOEDA_ID")));
    	}
    	// Example: STATUS "V,C" keeps cancelled rows that have a cancellation reason plus sold
    	// rows without one. "C" alone or "V" alone keeps only that side. Without either letter, no
    	// status filter is added.
    	if(parametros.get(STATUS) != null)
    	{
    		if(parametros.get(STATUS).toString().contains("V") && parametros.get(STATUS).toString().contains("C"))
    		{
    			sql.append(" and ((c.INDSTATUSBOLETO   = 'C' AND c.MOTIVOCANCELACION_ID IS NOT NULL) OR (c.INDSTATUSBOLETO = 'V' AND c.MOTIVOCANCELACION_ID IS NULL)) ");	
    		}else if(parametros.get(STATUS).toString().contains("C")){
    			sql.append(" and c.INDSTATUSBOLETO   = 'C' AND c.MOTIVOCANCELACION_ID IS NOT NULL ");	
    		}else if(parametros.get(STATUS).toString().contains("V"))
    			sql.append(" and c.INDSTATUSBOLETO   = 'V' AND c.MOTIVOCANCELACION_ID IS NULL ");
    	}

        
        // Sorting happens on the derived table, after DISTINCT has removed duplicate rows.
        sql.append(") t ");
        // Within a state, rows sort chronologically by sale date.
        sql.append("order by t.cveestado,  t.dataVenda ");
		
		return sql;
	}
	
	// Aceita somente numeros separados por virgula, para uso direto no SQL
	private String listaNumerica(Object valor)
	{
		StringBuilder lista = new StringBuilder();
		// Each item is trimmed and parsed as a long, so " 12,5" becomes "12,5". An empty or
		// non-numeric item, as in "3,,4", throws NumberFormatException.
		for(String item : valor.toString().split(","))
		{
			if(lista.length() > 0)
				lista.append(",");
			lista.append(Long.parseLong(item.trim()));
		}
		return lista.toString();
	}
	
	private BigDecimal getValor(String campo, ResultSet resultSet) throws SQLException
	{
		// The value is built from the column's string form, so it keeps the scale the database
		// returns.
		if(resultSet.getObject(campo) == null)
			return BigDecimal.ZERO;
		else
			return new BigDecimal(resultSet.getString(campo));
	}
	
	public void setLsDadosRelatorio(List<RelatorioBilhetesVendidosNovoLayoutBean> lsDadosRelatorio)
	{
		// The JasperReports data source is built from this list, and the same list is stored in
		// the field.
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
}
