/*
 * Reads unsent sales, cash-box, boleto and expense data for a company over a cut-date range. It
 * stages that data as payable ('P') and receivable ('R') rows in titulo_integracion, then stamps
 * the source rows with fecintegracion once they have been handled. One shared instance holds a
 * single JDBC Connection, set through setDBConnection, which every method uses and none closes.
 * Query methods build SQL text with optional point-of-sale filters, bind parameters in the
 * matching order and map columns by position into item objects. Staging needs initStatements, then
 * any number of gravaTituloPagar or gravaTituloReceber calls, then executeBatchInserts; getTitulos
 * and atualizaFecIntegracion read staged rows back and mark them.
 */
package com.lanbemex.ws.totvs.dao;

import com.lanbemex.ws.totvs.dao.vo.ItemBoleto;
import com.lanbemex.ws.totvs.dao.vo.ItemDespesa;
import com.lanbemex.ws.totvs.dao.vo.ItemFechamento;
import com.lanbemex.ws.totvs.dao.vo.ItemFechamentoDinheiro;
import com.lanbemex.ws.totvs.dao.vo.ItemTitulo;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jboss.logging.Logger;

public class DAO {
	
	/**
	 * All methods log through this one named category, and most caught errors end here instead of
	 * reaching the caller.
	 */
	private static Logger log = Logger.getLogger("com.lanbemex.ws");
	/**
	 * Created on the first getInstance call and then returned to every caller, so all callers
	 * share con and the two batch statements declared further down.
	 */
	private static DAO INSTANCE;
	/**
	 * Supplied from outside through setDBConnection. Every query and update runs on it, and no
	 * method here commits, rolls back or closes it.
	 */
	private Connection con;
	
	/**
	 * Private so that the only way to get an instance is getInstance.
	 */
	private DAO(){	
	}
	
	/**
	 * Returns the shared instance. A connection must be set before any data method is called,
	 * because each of them uses con directly.
	 */
	public static DAO getInstance(){
		if(INSTANCE==null){
			INSTANCE = new DAO();
		}
		return INSTANCE;		
	}
	
	/**
	 * Replaces the connection for every holder of the shared instance. Statements already prepared
	 * by initStatements stay tied to the connection they were prepared on.
	 */
	public void setDBConnection(Connection con){
		this.con = con;
	}
	
	/**
	 * Looks up the value of an active constant by name. It returns the first matching row's value,
	 * or an empty string when no active row matches or the query fails.
	 */
	public String obterConstante(String constante){
		String endpoint = "";		
		String SQL = "select valorconstante from Constante where activo = 1 and nombconstante = ? ";
		
    	PreparedStatement stmt = null;
    	ResultSet rs = null;
		try {			
			stmt = con.prepareStatement(SQL);
			stmt.setString(1, constante);			
			rs= stmt.executeQuery();	
			if (rs.next()){				
				endpoint = rs.getString(1);
			}			
		} catch (Exception e) {
			log.error(e.toString(),e);			
		} finally{
	    	// Each close sits in its own try, so a failure closing the ResultSet (including when
	    	// it was never opened because prepare failed) still lets the statement be closed. Both
	    	// failures are only logged, and the same pattern repeats in the methods below.
	    	try{
	    		rs.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
	    	try{
	    		stmt.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
		}	
		return endpoint;
	}
	
	/**
	 * Returns each point of sale that still has staged titulo_integracion rows not yet marked as
	 * sent. DISTINCT means each id appears once, in whatever order the database returns. On error,
	 * the list holds whatever was read before the failure.
	 */
	public List<Integer> obterListaPuntoVentaTituloIntegracion(){
		String SQL = "select distinct puntoventa_id from titulo_integracion where fecintegracion is null ";
		List<Integer> lista = new ArrayList<Integer>();
		PreparedStatement stmt = null;
    	ResultSet rs = null;
		try {			
			stmt = con.prepareStatement(SQL);						
			rs= stmt.executeQuery();	
			while (rs.next()){				
				lista.add(rs.getInt(1));
			}			
		} catch (Exception e) {
			log.error(e.toString(),e);			
		} finally{
	    	try{
	    		rs.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
	    	try{
	    		stmt.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
		}		
		return lista;
	}
	
	
	/**
	 * Returns the points of sale whose indintegracion is 1 or 2. The SQL has no DISTINCT, so
	 * duplicates are dropped in Java before adding, which keeps the first-seen order.
	 */
	public List<Integer> obterListaPuntoVenta(){
		String SQL = "select puntoventa_id from punto_venta where indintegracion in (1,2) ";
		List<Integer> lista = new ArrayList<Integer>();
		PreparedStatement stmt = null;
    	ResultSet rs = null;
		try {			
			stmt = con.prepareStatement(SQL);						
			rs= stmt.executeQuery();	
			while (rs.next()){							
				// contains compares boxed Integers by value. getInt gives 0 for a SQL NULL, so a
				// null id would be added once as 0.
				if(!lista.contains(rs.getInt(1))){
					lista.add(rs.getInt(1));
				}				
			}			
		} catch (Exception e) {
			log.error(e.toString(),e);			
		} finally{
	    	try{
	    		rs.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
	    	try{
	    		stmt.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
		}		
		return lista;
	}
	
	/**
	 * Builds the sequence name from the company id: empresaId 3 reads NUMDOC_EMPRESA_3.nextval,
	 * and each call uses up one value. It returns -1 when no row comes back or the query fails,
	 * for example when the database has no such sequence.
	 */
	public Integer getNumdocSequence(Integer empresaId){		
		// The id is concatenated into the text because a sequence name cannot be passed as a bind
		// parameter.
		String SQL = "select NUMDOC_EMPRESA_" + empresaId + ".nextval from dual ";
		
		PreparedStatement stmt = null;
    	ResultSet rs = null;
		try {			
			stmt = con.prepareStatement(SQL);						
			rs= stmt.executeQuery();	
			if (rs.next()){							
				// Returning inside try still runs the finally block, so the cursor and statement
				// are closed before the value leaves the method.
				return rs.getInt(1);
			}			
		} catch (Exception e) {
			log.error(e.toString(),e);			
		} finally{
	    	try{
	    		rs.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
	    	try{
	    		stmt.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
		}		
		return -1;
	}
	
	/**
	 * Collects payable expense rows for one company whose cut date falls between fecInicio and
	 * fecFinal, from two sources joined by UNION ALL. The first source is caja_diversos events
	 * with tee.indtipo = 0; the second is caja sales cancelled with reason 35. Both branches skip
	 * inactive rows and rows already integrated. On error, the rows read so far are returned.
	 */
	public List<ItemDespesa> obterDespesasTitulosPagar(Date fecInicio, Date fecFinal, Integer puntoVentaId, Integer empresaId){
		StringBuffer sb = new StringBuffer();
		sb.append("  select ");
		// The first branch's aliases name the union's columns and the second branch's aliases are
		// ignored. Java reads by index anyway, so both branches must keep the same 13-column
		// order.
		sb.append("     e.cnpj                  AS \"empresa\",  ");
		sb.append("     pv.numdocpuntoventa     AS \"fornecedor\", ");
		// The date reported is the sale time fechorvta, while the rows are chosen by cut date
		// (feccorte) in the WHERE clause.
		sb.append("     cd.fechorvta            AS \"fechorvta\", ");
		sb.append("     cdp.importe             AS \"valor\", ");
		sb.append("     ev.descinfo             AS \"observacao\", ");
		sb.append("     pi.numid                AS \"indintegracion\", ");
		sb.append("     pv.puntoventa_id        AS \"puntoventaId\",  ");
		sb.append("     pv.NUMPUNTOVENTA        AS \"numpuntoventa\",  ");
		sb.append("     ev.NUMDOCUMENTO         AS \"numdoc\",  ");
		sb.append("     ev.PREFIXO,                                    ");
		sb.append("     tee.natureza,                                   ");
		sb.append("     tee.contacontabil,                               ");
		sb.append("     e.empresa_id                               ");
		sb.append("  from  ");
		sb.append("     caja_diversos cd ");
		sb.append("    	left join evento_extra ev on ev.eventoextra_id = cd.eventoextra_id ");
		sb.append("    	left join empresa e on e.empresa_id = ev.empresa_id  ");
		sb.append("    	left join punto_venta pv on pv.puntoventa_id = cd.puntoventa_id ");
		sb.append("    	left join caja_diversos_pago cdp on cdp.cajadiversos_id = cd.cajadiversos_id  ");
		sb.append("    	left join tipo_evento_extra tee on tee.tipoeventoextra_id = ev.tipoeventoextra_id ");
		// ptovta_integra is left-joined, so a point of sale with no integration row still appears.
		// Its indintegracion is then read as 0 by getInt.
		sb.append("  	left join ptovta_integra pi on e.empresa_id = pi.empresa_id and pi.puntoventa_id = pv.puntoventa_id  ");
		sb.append("  where  ");
		sb.append("          cd.feccorte between ? and ?  ");
		sb.append("          and tee.indtipo = 0 ");
		sb.append("  		 and e.empresa_id = ? ");
		// This optional placeholder sits inside the first branch, so it shifts every later
		// parameter index; the binding block in the try mirrors that shift.
		if(puntoVentaId!=null){
			sb.append("  and cd.puntoventa_id = ? ");
		}
		sb.append("  and cd.fecintegracion is null ");
		sb.append("  and cd.activo = 1");
		// Excludes an event that another event cancels (some row points to it through
		// EVENTOEXTRACANC_ID). The next line excludes an event that is itself a cancellation, so
		// neither half of a cancelled pair is returned.
		sb.append("  and not exists (select ee.EVENTOEXTRA_ID from evento_extra ee where ev.EVENTOEXTRA_ID =  ee.EVENTOEXTRACANC_ID) ");
		sb.append("  and ev.EVENTOEXTRACANC_ID is null ");	
		// UNION ALL keeps every row from both branches; nothing is merged or deduplicated.
		sb.append(" union all                                                                                                                               ");
		sb.append("                                                                                                                                         ");
		sb.append("   select                                                                                                                                ");
		sb.append("         e.cnpj                   AS empresa,                                                                                            ");
		sb.append("         pu.numdocpuntoventa      AS numdocpuntoventa,                                                                                   ");
		// trunc drops the time of day from the sale timestamp, so this branch reports only the
		// sale's calendar day.
		sb.append("         trunc(c.fechorventa)     AS fechorventa,                                                                                        ");
		// The sign is -1 whenever a cancellation reason exists, and this branch only takes reason
		// 35, so every amount here is negative. For example, an importe of 150.25 gives -150.25,
		// which Java later turns back into 150.25.
		sb.append(" 		  	(case when c.motivocancelacion_id is null then 1 else -1 end) * coalesce(cfp.importe, 0) as valor,                               ");
		// Fixed literals fill the description, prefix, nature and account columns for caja rows,
		// so every row from this branch carries the same four values.
		sb.append("         'OCD'                    AS descinfo,                                                                                           ");
		sb.append("         pi.numid                 AS indintegracion,                                                                                     ");
		sb.append("         pu.puntoventa_id         AS puntoventaId,                                                                                       ");
		sb.append("         pu.NUMPUNTOVENTA         AS numpuntoventa,                                                                                      ");
		// caja_id is cast to text so this column's type lines up with the document number from the
		// first branch.
		sb.append("         cast(c.caja_id  as varchar(20))  AS numdoc,                                                                                     ");
		sb.append("         '000'                    AS prefixo,                                                                                            ");
		sb.append("         'RC162'                  AS natureza,                                                                                           ");
		sb.append("         '1120101001008'          AS contacontabil,                                                                                      ");
		sb.append("         e.empresa_id                                                                                                                    ");
		sb.append(" 		  from caja c                                                                                                                   ");
		sb.append(" 		  	inner join caja_formapago cfp  on c.caja_id = cfp.caja_id                                                                   ");
		sb.append(" 		  	left outer join marca m on c.marca_id = m.marca_id                                                                          ");
		sb.append(" 		  	LEFT JOIN punto_venta pu ON pu.puntoventa_id = c.puntoventa_id                                                              ");
		sb.append(" 		  	LEFT JOIN empresa e on e.empresa_id = m.empresa_id                                                                          ");
		sb.append("  	        LEFT JOIN ptovta_integra pi on e.empresa_id = pi.empresa_id and pi.puntoventa_id = pu.puntoventa_id  ");
		sb.append(" 		  where                                                                                                                         ");
		sb.append(" 		  	c.feccorte between ? and ?    ");
		// Only reason 35 is taken here. The cash receivable queries exclude exactly this reason,
		// so reason-35 rows are counted on the payable side only.
		sb.append("         and (c.motivocancelacion_id = 35)                                                                                               ");
		sb.append(" 		  	and e.empresa_id = ?                                                                                                           ");
		// The second optional placeholder follows this branch's company parameter, which is why a
		// point-of-sale id is bound twice.
		if(puntoVentaId!=null){
			sb.append("         and c.puntoventa_id = ?                                                                                         ");
		}
		sb.append(" 		  	and c.tipoventa_id <> 6  	                                                                                                ");
		sb.append("         and c.INDREIMPRESION ='0'                                                                                                       ");
		sb.append(" 		  	and c.fecintegracion is null                                                                                                ");
		sb.append(" 		  	and c.activo = 1                                                                                                           ");

		List<ItemDespesa> list = new ArrayList<ItemDespesa>();
    	PreparedStatement stmt = null;
    	ResultSet rs = null;
		try {			
			stmt = con.prepareStatement(sb.toString());
			// Parameters follow the text order: start, end, company and optional point of sale for
			// the first branch, then the same again for the second. With puntoVentaId set that is
			// 8 parameters; without it, 6. The end is bound as a Timestamp so its time of day is
			// kept; passing 23:59:59 on the last day covers that whole day.
			stmt.setDate(1, new java.sql.Date(fecInicio.getTime()));
			stmt.setTimestamp(2, new Timestamp(fecFinal.getTime()));
			stmt.setInt(3, empresaId);
			if(puntoVentaId!=null){
				stmt.setInt(4, puntoVentaId);
				stmt.setDate(5, new java.sql.Date(fecInicio.getTime()));
				stmt.setTimestamp(6, new Timestamp(fecFinal.getTime()));
				stmt.setInt(7, empresaId);
				stmt.setInt(8, puntoVentaId);
			}else{
				stmt.setDate(4, new java.sql.Date(fecInicio.getTime()));
				stmt.setTimestamp(5, new Timestamp(fecFinal.getTime()));
				stmt.setInt(6, empresaId);
			}
			rs= stmt.executeQuery();	
			while (rs.next()){				
				ItemDespesa item = new ItemDespesa();				
				// Columns are read by position, so any change to the SELECT order must be matched
				// in these indexes.
				item.setEmpresa(rs.getString(1));	
				item.setFechorvta(rs.getDate(3));
				item.setFornecedor(rs.getString(2));
				item.setIndintegracion(rs.getInt(6));
				item.setObservacao(rs.getString(5));
				item.setPuntoventaId(rs.getInt(7));
				// getFloat then Math.abs makes every amount positive. A NULL amount, from a
				// missing caja_diversos_pago row, reads as 0.0. The value passes through float,
				// and BigDecimal.valueOf is built from that float's double form.
				item.setValor(BigDecimal.valueOf(Math.abs(rs.getFloat(4))));		
				item.setNumpuntoventa(rs.getString(8));
				item.setNumdoc(rs.getString(9));
				item.setPrefixo(rs.getString(10));
				item.setNatureza(rs.getString(11));
				item.setContacontabil(rs.getString(12));	
				item.setEmpresaId(rs.getInt(13));
				list.add(item);
			}			
		} catch (Exception e) {
			log.error(e.toString(),e);			
		} finally{
	    	try{
	    		rs.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
	    	try{
	    		stmt.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
		}
		return list;
	}	
	
	/**
	 * Returns active, not yet integrated boletos for one company whose document date equals fecha,
	 * optionally narrowed to one point of sale. It declares throws Exception, but query failures
	 * are caught and logged, and the rows read so far are returned.
	 */
	public List<ItemBoleto> obterBoletosTitulosReceber(Date fecha, Integer puntoVentaId, Integer empresaId) throws Exception{
		StringBuffer sb = new StringBuffer();
		sb.append("  select ");
		sb.append("  	p.numdocpuntoventa, ");
		sb.append("  	fb.fecdocumento, ");
		sb.append("  	e.cnpj, ");
		sb.append("  	fb.mora, ");
		sb.append("  	fb.acrescimos, ");
		sb.append("  	fb.valor_cobrado as valorcobrado, ");
		sb.append("  	fb.fecvencimento, ");		
		sb.append("  	fb.fechamentoboleto_id as fechamentoboletoId, ");
		sb.append("  	fb.nossonumero, ");
		sb.append("  	pi.numid, ");
		sb.append("  	p.puntoventa_id as puntoventaId, ");
		sb.append("     p.NUMPUNTOVENTA         ");
		sb.append("  from ");
		sb.append("  	fechamento_boleto fb ");
		// Company and point of sale come from the boleto's linked fechamento_cntcorrente row, not
		// from the boleto itself.
		sb.append("  	left join    fechamento_cntcorrente fc on fb.fechamentocntcorrente_id = fc.fechamentocntcorrente_id ");
		sb.append("  	left join    punto_venta p on p.puntoventa_id = fc.puntoventa_id ");
		sb.append("  	left join    empresa e on fc.empresa_id = e.empresa_id ");
		sb.append("  	left join    ptovta_integra pi on e.empresa_id = pi.empresa_id and pi.puntoventa_id = p.puntoventa_id  ");
		sb.append("  where  ");
		// An equality on the document date rather than a range, so each call reads a single day.
		sb.append("  	fb.fecdocumento = ? ");
		sb.append("  	and e.empresa_id = ? ");
		if(puntoVentaId!=null){
			sb.append("  and fc.puntoventa_id = ? ");
		}
		sb.append("  and fb.fecintegracion is null and fb.activo = 1");
		
		List<ItemBoleto> list = new ArrayList<ItemBoleto>();
    	PreparedStatement stmt = null;
    	ResultSet rs = null;
		try {			
			stmt = con.prepareStatement(sb.toString());
			// With a point of sale the indexes are date, company, point of sale. Without one, only
			// the first two are bound, matching the text built above.
			stmt.setDate(1, new java.sql.Date(fecha.getTime()));
			stmt.setInt(2, empresaId);
			if(puntoVentaId!=null){
				stmt.setInt(3, puntoVentaId);
			}
			rs= stmt.executeQuery();	
			while (rs.next()){				
				ItemBoleto item = new ItemBoleto();
				// getBigDecimal keeps the stored decimal value and returns null for a NULL amount.
				// This differs from the float read in obterDespesasTitulosPagar, which turns NULL
				// into 0.
				item.setAcrescimos(rs.getBigDecimal(5));
				item.setCnpj(rs.getString(3));
				item.setFecdocumento(rs.getDate(2));
				item.setFechamentoboletoId(rs.getInt(8));
				item.setFecvencimento(rs.getDate(7));
				item.setIndintegracion(rs.getInt(10));
				item.setMora(rs.getBigDecimal(4));
				item.setNossonumero(rs.getString(9));
				item.setNumdocpuntoventa(rs.getString(1));
				item.setPuntoventaId(rs.getInt(11));
				item.setValorcobrado(rs.getBigDecimal(6));
				item.setNumpuntoventa(rs.getString(12));
				list.add(item);						
			}			
		} catch (Exception e) {
			log.error(e.toString(),e);			
		} finally{
	    	try{
	    		rs.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
	    	try{
	    		stmt.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
		}
		return list;
	}
	
	/**
	 * Produces one total per company, point of sale and cut date by adding two sums. The first is
	 * caja payments with payment form 1 or 10; the second is caja_diversos income events
	 * (tee.indtipo = 1) paid with those forms. Each inner query groups and sums, and the outer
	 * query groups the union by the same six keys and sums again, so matching keys from both
	 * sources merge into one row. For example, sales of 500.00 and miscellaneous income of 120.00
	 * for the same keys give one row of 620.00.
	 */
	public List<ItemFechamentoDinheiro> obterFechamentoCaixaTitulosReceberDinheiro(Integer puntoVentaId, Date fecInicio, Date fecFinal, Integer empresaId){
		StringBuffer sb = new StringBuffer();
		sb.append(" select                                                                                                                                     ");
		sb.append("   sum(tmp.valor),                                                                                                                          ");
		sb.append("   tmp.empresa,                                                                                                                             ");
		sb.append("   tmp.numdocpuntoventa,                                                                                                                    ");
		sb.append("   tmp.fechorventa,                                                                                                                         ");
		sb.append("   tmp.indintegracion,                                                                                                                      ");
		sb.append("   tmp.puntoventaId,                                                                                                                        ");
		sb.append("   tmp.NUMPUNTOVENTA                                                                                                                        ");
		sb.append(" from (                                                                                                                                     ");
		sb.append("                                                                                                                                            ");
		sb.append("   select                                                                                                                                   ");
		// Caja rows with a cancellation reason count as negative, so a sale of 100.00 plus a
		// cancelled row of 30.00 sums to 70.00. Reason 35 is excluded a few lines down and is
		// handled in obterDespesasTitulosPagar.
		sb.append(" 		  	sum( (case when c.motivocancelacion_id is null then 1 else -1 end) * coalesce(cfp.importe, 0)) as valor,                            ");
		sb.append(" 		  	e.cnpj                   AS empresa,                                                                                           ");
		sb.append(" 		  	pu.numdocpuntoventa      AS numdocpuntoventa,                                                                                  ");
		// Both branches key on the cut date feccorte, so the outer group by fechorventa lines up
		// the two sources by the same day.
		sb.append(" 		  	c.feccorte     AS fechorventa,                                                                                       ");
		sb.append(" 		  	pi.numid                 AS indintegracion,                                                                                    ");
		sb.append(" 		  	pu.puntoventa_id        AS puntoventaId,                                                                                       ");
		sb.append("         pu.NUMPUNTOVENTA                                                                                                                   ");
		sb.append(" 		  from caja c                                                                                                                      ");
		sb.append(" 		  	inner join caja_formapago cfp  on c.caja_id = cfp.caja_id                                                                      ");
		sb.append(" 		  	left outer join marca m on c.marca_id = m.marca_id                                                                             ");
		sb.append(" 		  	LEFT JOIN punto_venta pu ON pu.puntoventa_id = c.puntoventa_id                                                                 ");
		sb.append(" 		  	LEFT JOIN empresa e on e.empresa_id = m.empresa_id                                                                             ");
		sb.append("  	        LEFT JOIN ptovta_integra pi on e.empresa_id = pi.empresa_id and pi.puntoventa_id = pu.puntoventa_id  ");
		sb.append(" 		  where                                                                                                                            ");
		sb.append(" 		  	c.feccorte between ? and ?       ");
		sb.append(" 		  	and e.empresa_id = ?       ");
		sb.append("         and (c.motivocancelacion_id  is null or c.motivocancelacion_id <> 35)                                                              ");
		// The optional filter appears in both branches, so the binding below passes puntoVentaId
		// twice, as parameters 4 and 8.
		if(puntoVentaId!=null){
			sb.append("         and c.puntoventa_id = ?                                                                                             ");
		}
		// Payment forms 1 and 10 are also the ones atualizaRegistrosEnviadosTotvs uses to pick the
		// caja_diversos rows it marks as sent.
		sb.append(" 		  	and cfp.formapago_id in (1,10)                                                                                                       ");
		sb.append(" 		  	and c.tipoventa_id <> 6  	                                                                                                   ");
		sb.append("             and c.INDREIMPRESION ='0'                                                                                                      ");
		sb.append(" 		  	and c.fecintegracion is null                                                                                                   ");
		sb.append(" 		  	and c.activo = 1                                                                                                               ");
		sb.append(" 		  group  by e.cnpj,                                                                                                                ");
		sb.append(" 		  	pu.numdocpuntoventa,                                                                                                           ");
		sb.append(" 		  	c.feccorte,                                                                                                          ");
		sb.append(" 		  	pi.numid,                                                                                                             ");
		sb.append(" 		  	pu.puntoventa_id,                                                                                                              ");
		sb.append(" 		  	pu.NUMPUNTOVENTA                                                                                                              ");
		sb.append("                                                                                                                                            ");
		sb.append(" union all                                                                                                                                  ");
		sb.append("                                                                                                                                            ");
		sb.append("                                                                                                                                            ");
		sb.append("   select                                                                                                                                   ");
		sb.append("          sum(cdp.importe) AS valor,                                                                                                        ");
		sb.append(" 		e.cnpj                  AS empresa,                                                                                           ");
		// These aliases differ from the first branch's. The union takes its column names from the
		// first branch, and those are the names the outer query's tmp references use.
		sb.append(" 		pv.numdocpuntoventa     AS fornecedor,                                                                                        ");
		sb.append(" 		cd.feccorte     AS fechorvta,                                                                                         ");
		sb.append("          pi.numid                AS indintegracion,                                                                                        ");
		sb.append("          pv.puntoventa_id        AS puntoventaId,                                                                                          ");
		sb.append("          pv.NUMPUNTOVENTA        AS numpuntoventa                                                                                          ");
		sb.append(" 		                                                                                                                                   ");
		sb.append(" 		  from                                                                                                                             ");
		sb.append(" 		      caja_diversos cd    	                                                                                                       ");
		sb.append(" 		    	left join evento_extra ev on ev.eventoextra_id = cd.eventoextra_id                                                         ");
		sb.append(" 		    	left join empresa e on e.empresa_id = ev.empresa_id                                                                        ");
		sb.append(" 		    	left join punto_venta pv on pv.puntoventa_id = cd.puntoventa_id                                                            ");
		sb.append(" 		    	left join caja_diversos_pago cdp on cdp.cajadiversos_id = cd.cajadiversos_id                                               ");
		sb.append(" 		    	left join tipo_evento_extra tee on tee.tipoeventoextra_id = ev.tipoeventoextra_id                                          ");
		sb.append("  	            left join ptovta_integra pi on e.empresa_id = pi.empresa_id and pi.puntoventa_id = pv.puntoventa_id  ");
		sb.append(" 		  where                                                                                                                            ");
		sb.append("           cd.feccorte between ? and ?        ");
		sb.append("           and e.empresa_id = ?        ");
		if(puntoVentaId!=null){
			sb.append("           and cd.puntoventa_id = ?                                                                                             ");
		}
		sb.append("           and cd.fecintegracion is null                                                                                                    ");
		sb.append("           and cd.activo = 1                                                                                                                ");
		sb.append("           and tee.indtipo = 1 						                                                                                                        ");
		sb.append("           and cdp.formapago_id in (1,10)						                                                                                                        ");
		sb.append("       group by                                                                                                                             ");
		sb.append(" 		     e.cnpj                  ,                                                                                                     ");
		sb.append(" 		     pv.numdocpuntoventa     ,                                                                                                     ");
		sb.append(" 		     cd.feccorte     ,                                                                                                     ");
		sb.append("              pi.numid       ,                                                                                                     ");
		sb.append("              pv.puntoventa_id        ,                                                                                                     ");
		sb.append("              pv.NUMPUNTOVENTA                                                                                                              ");
		// tmp exposes the first branch's names: valor, empresa, numdocpuntoventa, fechorventa,
		// indintegracion, puntoventaId and NUMPUNTOVENTA.
		sb.append("          )  tmp                                                                                                                            ");
		sb.append("                                                                                                                                            ");
		sb.append(" group by                                                                                                                                   ");
		sb.append("   tmp.empresa,                                                                                                                             ");
		sb.append("   tmp.numdocpuntoventa,                                                                                                                    ");
		sb.append("   tmp.fechorventa,                                                                                                                         ");
		sb.append("   tmp.indintegracion,                                                                                                                      ");
		sb.append("   tmp.puntoventaId,                                                                                                                        ");
		sb.append("   tmp.NUMPUNTOVENTA                                                                                                                       ");
		List<ItemFechamentoDinheiro> list = new ArrayList<ItemFechamentoDinheiro>();
    	PreparedStatement stmt = null;
    	ResultSet rs = null;
		try {			
			stmt = con.prepareStatement(sb.toString());
			// Same 8-or-6 parameter layout as obterDespesasTitulosPagar, because each branch takes
			// start, end, company and an optional point of sale.
			stmt.setDate(1, new java.sql.Date(fecInicio.getTime()));
			stmt.setTimestamp(2, new Timestamp(fecFinal.getTime()));
			stmt.setInt(3, empresaId);
			if(puntoVentaId!=null){
				stmt.setInt(4, puntoVentaId);
				stmt.setDate(5, new java.sql.Date(fecInicio.getTime()));
				stmt.setTimestamp(6, new Timestamp(fecFinal.getTime()));
				stmt.setInt(7, empresaId);
				stmt.setInt(8, puntoVentaId);
			}else{
				stmt.setDate(4, new java.sql.Date(fecInicio.getTime()));
				stmt.setTimestamp(5, new Timestamp(fecFinal.getTime()));
				stmt.setInt(6, empresaId);
			}
			rs= stmt.executeQuery();	
			while (rs.next()){				
				ItemFechamentoDinheiro item = new ItemFechamentoDinheiro();
				// The SELECT puts the sum first, so the amount is column 1 and the grouping keys
				// are columns 2 to 7.
				item.setEmpresa(rs.getString(2));
				item.setFechorventa(rs.getDate(4));
				item.setIndintegracion(rs.getInt(5));
				item.setNumdocpuntoventa(rs.getString(3));
				item.setPuntoventaId(rs.getInt(6));
				item.setValor(rs.getBigDecimal(1));
				item.setNumpuntoventa(rs.getString(7));
				list.add(item);						
			}			
		} catch (Exception e) {
			log.error(e.toString(),e);			
		} finally{
	    	try{
	    		rs.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
	    	try{
	    		stmt.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
		}
		return list;
	}
	
	/**
	 * Sums caja payments made with payment form 11 per company, point of sale and sale day, for
	 * cut dates in the range. Unlike the cash query, there is no caja_diversos part. The day key
	 * is trunc(fechorventa), the sale's calendar day, not feccorte.
	 */
	public List<ItemFechamentoDinheiro> obterFechamentoCaixaTitulosReceberTF(Integer puntoVentaId, Date fecInicio, Date fecFinal, Integer empresaId){
		StringBuffer sb = new StringBuffer();
		sb.append("   select                                                                                                                                 ");
		// The filter on motivocancelacion_id is null further down keeps only uncancelled rows, so
		// the case expression always yields 1 here and the sum is of plain amounts.
		sb.append(" 		  	sum( (case when c.motivocancelacion_id is null then 1 else -1 end) * coalesce(cfp.importe, 0)) as valor,                          ");
		sb.append(" 		  	e.cnpj                   AS empresa,                                                                                         ");
		sb.append(" 		  	pu.numdocpuntoventa      AS numdocpuntoventa,                                                                                ");
		// trunc drops the time of day, so all sales on the same calendar day fall into one group
		// even though rows are selected by cut date.
		sb.append(" 		  	trunc(c.fechorventa)     AS fechorventa,                                                                                     ");
		sb.append(" 		  	pi.numid                 AS indintegracion,                                                                                  ");
		sb.append(" 		  	pu.puntoventa_id         AS puntoventaId,                                                                                     ");
		sb.append("         pu.NUMPUNTOVENTA                                                                                                                 ");
		sb.append(" 		  from caja c                                                                                                                    ");
		sb.append(" 		  	inner join caja_formapago cfp  on c.caja_id = cfp.caja_id                                                                    ");
		sb.append(" 		  	left outer join marca m on c.marca_id = m.marca_id                                                                           ");
		sb.append(" 		  	LEFT JOIN punto_venta pu ON pu.puntoventa_id = c.puntoventa_id                                                               ");
		sb.append(" 		  	LEFT JOIN empresa e on e.empresa_id = m.empresa_id                                                                           ");
		sb.append("  	        LEFT JOIN ptovta_integra pi on e.empresa_id = pi.empresa_id and pi.puntoventa_id = pu.puntoventa_id  ");
		sb.append(" 		  where                                                                                                                          ");
		sb.append(" 		  	c.feccorte between ? and ?    ");
		sb.append(" 		  	and e.empresa_id = ?    ");
		sb.append("         and (c.motivocancelacion_id  is null or c.motivocancelacion_id <> 35)                                                            ");
		if(puntoVentaId!=null){
			sb.append("         and c.puntoventa_id = ?                                                                                              ");
		}
		sb.append(" 		  	and cfp.formapago_id = 11                                                                                                    ");
		sb.append(" 		  	and c.tipoventa_id <> 6  	                                                                                                 ");
		sb.append("             and c.INDREIMPRESION ='0'                                                                                                    ");
		sb.append(" 		  	and c.fecintegracion is null                                                                                                 ");
		sb.append("  	        and c.motivocancelacion_id is null 																					 ");
		sb.append(" 		  	and c.activo = 1                                                                                                             ");
		sb.append(" 		  group  by e.cnpj,                                                                                                              ");
		sb.append(" 		  	pu.numdocpuntoventa,                                                                                                         ");
		sb.append(" 		  	trunc(c.fechorventa),                                                                                                        ");
		sb.append(" 		  	pi.numid,                                                                                                           ");
		sb.append(" 		  	pu.puntoventa_id,                                                                                                            ");
		sb.append(" 		  	pu.NUMPUNTOVENTA                                                                                                            ");
		List<ItemFechamentoDinheiro> list = new ArrayList<ItemFechamentoDinheiro>();
    	PreparedStatement stmt = null;
    	ResultSet rs = null;
		try {			
			stmt = con.prepareStatement(sb.toString());
			// There is only one query block, so the parameters are start, end, company and, when
			// given, the point of sale as index 4.
			stmt.setDate(1, new java.sql.Date(fecInicio.getTime()));
			stmt.setTimestamp(2, new Timestamp(fecFinal.getTime()));
			stmt.setInt(3, empresaId);
			if(puntoVentaId!=null){
				stmt.setInt(4, puntoVentaId);
			}
			rs= stmt.executeQuery();	
			while (rs.next()){				
				ItemFechamentoDinheiro item = new ItemFechamentoDinheiro();
				// Same column order as the cash query, so both fill ItemFechamentoDinheiro from
				// identical positions.
				item.setValor(rs.getBigDecimal(1));
				item.setEmpresa(rs.getString(2));
				item.setNumdocpuntoventa(rs.getString(3));
				item.setFechorventa(rs.getDate(4));
				item.setIndintegracion(rs.getInt(5));
				item.setPuntoventaId(rs.getInt(6));
				item.setNumpuntoventa(rs.getString(7));
				list.add(item);						
			}			
		} catch (Exception e) {
			log.error(e.toString(),e);			
		} finally{
	    	try{
	    		rs.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
	    	try{
	    		stmt.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
		}
		return list;
	}
	
	/**
	 * Returns one row per distinct card-detail combination for caja sales paid with formapagoId,
	 * for a company and cut-date range. It skips cancelled, inactive and already integrated rows,
	 * sale type 6, and rows whose indreimpresion is 1. DISTINCT collapses rows that are identical
	 * in all 13 selected columns, such as repeats produced by the joins.
	 */
	public List<ItemFechamento> obterFechamentoCaixaTitulosReceber(Integer puntoVentaId, Date fecInicio, Date fecFinal, Integer formapagoId, Integer empresaId){
		StringBuffer sb = new StringBuffer();
		sb.append("  select distinct ");
		sb.append("  	ct.nsu as \"doctef\", ");
		sb.append("  	ct.nsuhost as \"nsutef\", ");
		// nsuhost is selected twice, once as the NSU and once as the folio id; Java reads the
		// folio copy with getLong.
		sb.append("  	ct.nsuhost as \"xidfolio\", ");
		sb.append("  	'1' as \"xlinest\",   ");
		sb.append("  	ct.importe as \"valor\",   ");
		sb.append("  	e.cnpj                   AS \"empresa\",   ");
		sb.append("  	pu.numdocpuntoventa      AS \"numdocpuntoventa\", ");
		sb.append("  	trunc(c.fechorventa)		 AS \"fechorventa\",   ");
		sb.append("  	pi.numid               AS \"indintegracion\",  ");
		sb.append("  	pu.puntoventa_id     AS \"puntoventaId\",  ");
		sb.append("  	ct.cantparcelas     AS \"parcelas\",  ");
		sb.append("     pu.NUMPUNTOVENTA,         ");
		sb.append("     ct.tipotarjeta         ");
		sb.append("  from caja c   ");
		sb.append("  	inner join caja_formapago cfp  on c.caja_id = cfp.caja_id  ");
		// caja_det_pago and caja_tarjeta are left-joined, so a payment without card details still
		// yields a row, with its card columns null.
		sb.append("  	left join caja_det_pago cdp on cfp.cajaformapago_id = cdp.cajaformapago_id ");
		sb.append("  	left join caja_tarjeta ct on ct.cajadetpago_id = cdp.cajadetpago_id ");
		sb.append("  	left outer join marca m on c.marca_id = m.marca_id   ");
		sb.append("  	LEFT JOIN punto_venta pu ON pu.puntoventa_id = c.puntoventa_id ");
		sb.append("  	LEFT JOIN empresa e on e.empresa_id = m.empresa_id   ");
		sb.append("  	LEFT JOIN ptovta_integra pi on e.empresa_id = pi.empresa_id and pi.puntoventa_id = pu.puntoventa_id  ");
		sb.append("  where   ");
		sb.append("  	c.feccorte between ? and ? ");
		sb.append("  	and cfp.formapago_id = ?  ");
		sb.append("  	and e.empresa_id = ?  ");
		if(puntoVentaId!=null){
			sb.append("  	and c.puntoventa_id = ?   ");
		}
		sb.append("  	and c.tipoventa_id <> 6  ");
		sb.append("  	and c.fecintegracion is null ");
		sb.append("  	and c.motivocancelacion_id is null ");
		sb.append("  	and c.activo = 1 ");
		sb.append("  	and c.indreimpresion <> 1 ");
		List<ItemFechamento> list = new ArrayList<ItemFechamento>();
    	PreparedStatement stmt = null;
    	ResultSet rs = null;
		try {			
			stmt = con.prepareStatement(sb.toString());
			stmt.setDate(1, new java.sql.Date(fecInicio.getTime()));
			stmt.setTimestamp(2, new Timestamp(fecFinal.getTime()));
			// formapagoId is unboxed and widened to long. A null formapagoId throws here, and the
			// catch below logs it and returns an empty list.
			stmt.setLong(3, formapagoId.intValue());
			stmt.setInt(4, empresaId);
			if(puntoVentaId!=null){
				stmt.setInt(5, puntoVentaId);
			}
			rs= stmt.executeQuery();	
			while (rs.next()){				
				ItemFechamento item = new ItemFechamento();
				item.setDoctef(rs.getString(1));
				item.setEmpresa(rs.getString(6));
				item.setFechorventa(rs.getDate(8));
				item.setIndintegracion(rs.getInt(9));
				item.setNsutef(rs.getString(2));
				item.setNumdocpuntoventa(rs.getString(7));
				item.setPuntoventaId(rs.getInt(10));
				item.setValor(rs.getBigDecimal(5));
				item.setXidfolio(rs.getLong(3));
				item.setXlinest(4);
				// getInt returns 0 when there is no caja_tarjeta row, so such rows have parcelas 0
				// rather than null.
				item.setParcelas(rs.getInt(11));
				item.setNumpuntoventa(rs.getString(12));
				item.setTipotarjeta(rs.getString(13));
				list.add(item);						
			}			
		} catch (Exception e) {
			log.error(e.toString(),e);			
		} finally{
	    	try{
	    		rs.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
	    	try{
	    		stmt.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
		}
		return list;
	}
	
	/**
	 * Verifica si el punto de venta tiene su idnum
	 * @param puntoventaId
	 * @param empresaId
	 * @return
	 */
	public boolean verificaSeTemXIdNum(Integer puntoventaId, Integer empresaId){
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// Only the existence of a PTOVTA_INTEGRA row is tested, so a row whose NUMID is NULL
			// still counts as present.
			pstmt = con.prepareStatement("select NUMID from PTOVTA_INTEGRA where EMPRESA_ID = ? and PUNTOVENTA_ID = ?");
			pstmt.setInt(1, empresaId);
			pstmt.setInt(2, puntoventaId);
			rs = pstmt.executeQuery();			
			// rs.next() is true when at least one row matches. A SQLException gives false, the
			// same answer as a missing row.
			return rs.next();			
		} catch (SQLException e) {
			log.error("erro ao consultar xidnum",e);
			return false;
		}finally{
			try{
				rs.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
			try{
				pstmt.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
		}
	}
	
	/**
	 * Busca el proximo xidnum
	 * @param puntoVentaId
	 * @param empresaId
	 */
	public Integer incrementaIdIntegracao(Integer puntoVentaId, Integer empresaId){
		Integer numId = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			// This lookup decides between the UPDATE and the INSERT further down. The sequence
			// value is drawn before the answer is read, so a number is used up whether or not the
			// row exists.
			pstmt = con.prepareStatement("select NUMID from PTOVTA_INTEGRA where EMPRESA_ID = ? and PUNTOVENTA_ID = ?");
			pstmt.setInt(1, empresaId);
			pstmt.setInt(2, puntoVentaId);
			rs = pstmt.executeQuery();		
			// The new NUMID is a fresh sequence value that replaces any earlier one; it is not
			// computed from the old NUMID.
			numId = getNextValueSequenceIntegra();
			boolean existeXIDNUM = rs.next();
			// The cursor and statement are closed here so pstmt can be reused for the write. The
			// finally block closes them again, and closing an already closed JDBC object has no
			// effect.
			rs.close();
			pstmt.close();			
			// Exactly one of the two writes runs. It leaves a single PTOVTA_INTEGRA row per
			// company and point of sale when none existed before, or updates the existing one.
			if(existeXIDNUM){
				pstmt = con.prepareStatement("update PTOVTA_INTEGRA set NUMID = ? where EMPRESA_ID =? and PUNTOVENTA_ID = ?");				
				pstmt.setInt(1, numId);
				pstmt.setInt(2, empresaId);
				pstmt.setInt(3, puntoVentaId);
				pstmt.executeUpdate();
			}else{
				pstmt = con.prepareStatement("insert into PTOVTA_INTEGRA (EMPRESA_ID ,PUNTOVENTA_ID,NUMID) values (?,?,?)");
				pstmt.setInt(1, empresaId);
				pstmt.setInt(2, puntoVentaId);
				pstmt.setInt(3, numId);				
				pstmt.executeUpdate();
			}			
		} catch (SQLException e) {
			log.error("erro ao gerar xidnum",e);
		}finally{
			try{
				rs.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
			try{
				pstmt.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
		}
		return numId;
	}
	
	/**
	 * Obtiene el proximo valor de la secuencia de idnum
	 * @return Integer
	 * @throws SQLException 
	 */
	private Integer getNextValueSequenceIntegra() throws SQLException{
		// Returns the next PTOVTA_INTEGRACAO_SEQ value and logs it. Any failure, including an
		// empty result, is logged and null is returned rather than the declared SQLException.
		String sql = "select PTOVTA_INTEGRACAO_SEQ.nextval from dual";
		Statement stmt = null;
		ResultSet rs = null;
		try {
			stmt = con.createStatement();
			rs = stmt.executeQuery(sql);
			rs.next();
			Integer seq = rs.getInt(1);
			log.info("xidnum = " + seq);
			return seq;
		}catch(Exception e){
			log.error("",e);
			return null;
		}finally{
			try{
				rs.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
			try{
				stmt.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
		}
	}
	
	/**
	 * Draws the next number from the same sequence as the two-argument version, but stores it in
	 * punto_venta.indintegracion for the point of sale instead of in PTOVTA_INTEGRA. It returns
	 * that number, or null after logging any failure; no commit is issued here.
	 */
	public Integer incrementaIdIntegracao(Integer puntoVentaId){		
		Statement stmt = null;
		ResultSet rs = null;		
		PreparedStatement pstmt = null;
		try {
			String sql = "select PTOVTA_INTEGRACAO_SEQ.nextval from dual";
			stmt = con.createStatement();
			rs = stmt.executeQuery(sql);
			rs.next();
			Integer seq = rs.getInt(1);
			log.info("xidnum = " + seq);
			sql = "update punto_venta set indintegracion = ? where puntoventa_id = ? ";
			pstmt = con.prepareStatement(sql);
			// Parameters are bound by index, not in call order: index 1 is the new value and index
			// 2 is the point of sale.
			pstmt.setInt(2, puntoVentaId);			
			pstmt.setInt(1, seq);			
			pstmt.executeUpdate();		
			return seq;
		}catch(Exception e){
			log.error(e.toString(),e);
			return null;
		}finally{
			try{
				rs.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
			try{
				stmt.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
			// pstmt is checked for null because it is only created after the sequence read
			// succeeds.
			if(pstmt != null){
				try{
					pstmt.close();
				}catch(Exception ignore){
					log.error("",ignore);
				}
			}
		}
	}
	
	/**
	 * Marks rows as sent for one company by setting fecintegracion to sysdate in three steps, in
	 * this order: caja rows for the company's brand, fechamento_boleto rows dated the day after
	 * fecInicio, and caja_diversos income rows on fecInicio's day. It returns true when all steps
	 * finish. Otherwise it logs the first failure and returns false; no rollback is issued here,
	 * so steps that already ran stay applied on the connection.
	 */
	public boolean atualizaRegistrosEnviadosTotvs(Date fecInicio, Date fecFinal, Integer puntoventaId, int empresaId) throws Exception{
		
		/* faz update na tabela caja */
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE caja ca ");
		sql.append("SET ca.FECINTEGRACION = sysdate ");
		sql.append("WHERE ca.ACTIVO = 1 ");
		// Equality on feccorte with fecInicio bound as a date, so only caja rows cut on that one
		// date are marked.
		sql.append("AND ca.feccorte = ? ");
		sql.append("AND ca.marca_id = ? ");
		if(puntoventaId!=null){
			sql.append("AND ca.PUNTOVENTA_ID = ? ");	
		}
		sql.append("AND ca.fecintegracion  IS NULL ");	
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			//busca marca id
			pstmt = con.prepareStatement("select m.marca_id from marca m where m.activo = 1 and m.empresa_id = ?");
			pstmt.setInt(1,empresaId);
			rs = pstmt.executeQuery();
			rs.next();						
			Integer marca = rs.getInt(1);
			
			try{
				rs.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
			try{
				pstmt.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
			
			
			// With a point of sale the indexes are date, brand, point of sale; without one, only
			// the first two are bound.
			pstmt = con.prepareStatement(sql.toString());
			pstmt.setDate(1, new java.sql.Date(fecInicio.getTime()));			
			pstmt.setInt(2,marca);
			if(puntoventaId != null){
				pstmt.setInt(3, puntoventaId);
			}
			pstmt.executeUpdate();
			
			try{
				pstmt.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
			
			
			/* faz update na tabela fechamento_boleto */
			Calendar c = Calendar.getInstance();
			// Moves to the day after fecInicio and spans it from 00:00:00 to 23:59:59. For
			// example, fecInicio on day D at 10:30 gives a boleto document-date window from D+1
			// 00:00:00 to D+1 23:59:59.
			c.setTime(fecInicio);
			c.add(Calendar.DATE,1);
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			Date dataInicio = c.getTime();			
			c.set(Calendar.HOUR_OF_DAY, 23);
			c.set(Calendar.MINUTE, 59);
			c.set(Calendar.SECOND, 59);
			Date dataFinal = c.getTime();
			
			StringBuilder sb = new StringBuilder("");
			sb.append(" update fechamento_boleto fb set fb.fecintegracion = sysdate                                                                                  ");
			sb.append("                                                                                                                                              ");
			sb.append(" where  fb.fecintegracion is null and (fb.fecdocumento between ? and ?)                                                           ");
			sb.append("                                                                                                                                              ");
			// The correlated subquery returns the boleto's own FECHAMENTOCNTCORRENTE_ID only when
			// that fechamento_cntcorrente row belongs to the company (and to the point of sale, if
			// given). rownum < 2 caps it at one row so the = comparison is valid.
			sb.append(" and fb.FECHAMENTOCNTCORRENTE_ID = (select f.FECHAMENTOCNTCORRENTE_ID from fechamento_cntcorrente f                                           ");
			sb.append("                                     where f.empresa_id = ? ");
			if(puntoventaId!=null){
				sb.append(" and f.puntoventa_id = ? ");
			}
			sb.append(" and f.FECHAMENTOCNTCORRENTE_ID = fb.FECHAMENTOCNTCORRENTE_ID and rownum < 2 )   ");
			
			pstmt = con.prepareStatement(sb.toString());
			pstmt.setDate(1,new java.sql.Date(dataInicio.getTime()));
			pstmt.setTimestamp(2,new java.sql.Timestamp(dataFinal.getTime()));			
			pstmt.setInt(3,empresaId);
			// As in the caja update, puntoventaId filters here and in the caja_diversos query
			// below only when it is given.
			if(puntoventaId != null){
				pstmt.setInt(4, puntoventaId);
			}
			pstmt.executeUpdate();	
			
			try{
				pstmt.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
						
			sb = new StringBuilder("");
			// Steps back one day from the boleto window's end, so dataFinal becomes fecInicio's
			// day at 23:59:59 and dataInicio that day at 00:00:00. This way caja_diversos rows are
			// matched on fecInicio's own cut day, as the caja update was.
			c.add(Calendar.DATE,-1);
			dataFinal = c.getTime();
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			dataInicio = c.getTime();
			// Selects the same caja_diversos rows that the cash receivable query sums (income
			// events paid with form 1 or 10), so exactly those are marked.
			sb.append(" select cd.cajadiversos_id     ");
			sb.append("  from  ");
			sb.append("      caja_diversos cd   ");
			sb.append("        left join evento_extra ev on ev.eventoextra_id = cd.eventoextra_id ");
			sb.append("        left join empresa e on e.empresa_id = ev.empresa_id ");
			sb.append("        left join punto_venta pv on pv.puntoventa_id = cd.puntoventa_id ");
			sb.append("        left join caja_diversos_pago cdp on cdp.cajadiversos_id = cd.cajadiversos_id ");
			sb.append("        left join tipo_evento_extra tee on tee.tipoeventoextra_id = ev.tipoeventoextra_id ");
			sb.append("    left join ptovta_integra pi on e.empresa_id = pi.empresa_id and pi.puntoventa_id = pv.puntoventa_id ");
			sb.append("  where ");
			sb.append("   cd.feccorte between  ? AND ? ");
			sb.append("   and e.empresa_id = ?  ");
			if(puntoventaId!=null){
				sb.append("   and cd.puntoventa_id = ? ");
			}
			sb.append("   and cd.fecintegracion is null ");
			sb.append("   and cd.activo = 1  ");
			sb.append("   and tee.indtipo = 1 	 ");
			sb.append("   and cdp.formapago_id in (1,10) " );
			
			pstmt = con.prepareStatement(sb.toString());
			pstmt.setDate(1,new java.sql.Date(dataInicio.getTime()));
			pstmt.setTimestamp(2,new java.sql.Timestamp(dataFinal.getTime()));			
			pstmt.setInt(3,empresaId);
			if(puntoventaId != null){
				pstmt.setInt(4, puntoventaId);
			}
			rs = pstmt.executeQuery();	
			String ids = "";
			while(rs.next()){
				// Builds a comma list: ids 12 and 34 give "12,34,", and the trailing comma is cut
				// below to "12,34". With no rows there is no comma, so the update is skipped.
				ids = ids + rs.getLong(1) + ",";
			}
			if(ids.lastIndexOf(',')!=-1){
				ids = ids.substring(0,ids.lastIndexOf(','));	
				log.debug("ids=" + ids);
				
				try{
					pstmt.close();
				}catch(Exception ignore){
					log.error("",ignore);
				}				
				try{
					rs.close();
				}catch(Exception ignore){
					log.error("",ignore);
				}	
				
				/* faz update na tabela caja_diversos  */
				sb = new StringBuilder("");
				// The list holds only numbers read with getLong, written straight into the IN
				// clause instead of one bind parameter per id.
				sb.append(" update caja_diversos set fecintegracion = sysdate where cajadiversos_id in ("+ids+") ");
				pstmt = con.prepareStatement(sb.toString());
				pstmt.executeUpdate();	
				
				try{
					pstmt.close();
				}catch(Exception ignore){
					log.error("",ignore);
				}
			}					
			// true is returned whether or not any row was updated; matching nothing is not treated
			// as an error.
			return true;
		} catch (Exception e) {
			log.error("",e);
			return false;
		}finally{
	    	try{
	    		rs.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
	    	try{
	    		pstmt.close();
	    	}catch(Exception ignore){
	    		log.error("",ignore);
	    	}
		}
	}
	
	/**
	 * Marks active, not yet integrated caja_diversos rows whose sale time FECHORVTA lies between
	 * fecInicio and fecFinal, updating through an inline view. Company and point of sale are
	 * tested on evento_extra, so caja_diversos rows without a linked event never match despite the
	 * left join. It returns false after logging any failure.
	 */
	public boolean atualizaRegistrosEnviadosContasPagarTotvs(Date fecInicio, Date fecFinal, int empresaId, int puntoventaId){
		PreparedStatement pstmt = null;
		try {
			StringBuilder sb = new StringBuilder("");
			sb.append("update (                                                                  ");
			sb.append("  select ev.empresa_id,cd.FECINTEGRACION,cd.CAJADIVERSOS_ID               ");
			sb.append("  from                                                                    ");
			sb.append("    caja_diversos cd                                                      ");
			sb.append("    left join evento_extra ev on ev.eventoextra_id = cd.eventoextra_id    ");
			sb.append("  where                                                                   ");
			sb.append("    cd.ACTIVO = 1                                                         ");
			sb.append("    AND cd.FECHORVTA BETWEEN ? and ?                          ");
			sb.append("    AND cd.fecintegracion  IS NULL                                        ");
			sb.append("    and ev.empresa_id = ? and ev.puntoventa_id = ?                        ");
			sb.append("  ) tmp set tmp.FECINTEGRACION = sysdate                                 ");
			sb.append("                                                                          ");
			pstmt = con.prepareStatement(sb.toString());
			pstmt.setDate(1, new java.sql.Date(fecInicio.getTime()));
			// The end is a Timestamp so its time of day counts; passing 23:59:59 includes the
			// whole last day.
			pstmt.setTimestamp(2, new java.sql.Timestamp(fecFinal.getTime()));			
			pstmt.setInt(3, empresaId);
			pstmt.setInt(4, puntoventaId);
			pstmt.executeUpdate();
			return true;
		} catch (Exception e) {
			log.error(e.toString(),e);
			return false;
		}finally {
			// The statement is closed whether the update succeeded or threw.
			try {
				pstmt.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
		}
	}
	
	/**
	 * Batch statements shared by the whole instance: initStatements creates them, gravaTituloPagar
	 * and gravaTituloReceber fill them, and executeBatchInserts runs and closes them.
	 */
	PreparedStatement psTituloPagar;
	PreparedStatement psTituloReceber;
	
	/**
	 * Prepares both INSERTs on the current connection. It must run before any grava call, and
	 * again after each executeBatchInserts, because that call closes them. A failure is only
	 * logged, and a statement that failed to prepare is not assigned.
	 */
	public void initStatements(){
		try {
			// The INSERT names no columns, so values go in table column order. Each row gets its
			// id from TITULO_INTEGRACION_SEQ, then the type letter, a null fecintegracion,
			// puntoventa_id and feccorte, then the text fields that getTitulos reads as campo1
			// onward.
			psTituloPagar = con.prepareStatement("INSERT INTO TITULO_INTEGRACION VALUES (TITULO_INTEGRACION_SEQ.nextval,'P',null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			// Receivables bind fewer values than payables, and the empty literals fill the
			// trailing columns so both inserts cover the same column list.
			psTituloReceber = con.prepareStatement("INSERT INTO TITULO_INTEGRACION VALUES (TITULO_INTEGRACION_SEQ.nextval,'R',null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,'','','','','','','','','')");
		} catch (Exception e) {
			log.error(e.toString(),e);
		}		
	}
	
	/**
	 * Runs the payable batch first, then the receivable batch. Any failure is logged and rethrown
	 * as a RuntimeException, and a payable failure means the receivable batch is not run. The
	 * finally block closes both statements.
	 */
	public void executeBatchInserts(){
		try {
			psTituloPagar.executeBatch();
			psTituloReceber.executeBatch();
		} catch (Exception e) {
			log.error(e.toString(),e);
			throw new RuntimeException(e);
		} finally{
			try {
				psTituloPagar.close();
				psTituloReceber.close();
			} catch (Exception e) {
				log.error("",e);
			} 			
		}		
	}
	
	/**
	 * Adds one receivable row to the batch without executing it; the row reaches the table only
	 * when executeBatchInserts runs. Dates become dd/MM/yyyy HH:mm:ss text, floats become
	 * two-decimal text and Integers their toString, all bound as strings except puntoventa_id and
	 * feccorte. A null Integer or Date argument throws inside the try, so the method returns false
	 * and the row is not added.
	 */
	public boolean gravaTituloReceber(Integer puntoventaId, String cnpj,
			String doctef, Date emissao, String empresa, float juros, float multa,
			String nsutef, String parcela, String tipo, float valor,
			Date vencori, Date vencrea, Date vencto, String xagencia, Integer xcarro,
			Date xdtabrt, String xidfolio, Integer xidnum, String xlinest,
			Integer xqtdrel, Integer xturno, String nossonum, String naturez, String bandeira
			,Date feccorte){		
		try {
			// "HH" is the 24-hour field, so a time of 15:00 is written as 15:00.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			// #0.00 always writes at least one integer digit and exactly two decimals, rounding
			// half-even: 12.5f gives 12.50, 0f gives 0.00 and -3f gives -3.00. The decimal
			// separator follows the JVM default locale.
			DecimalFormat df = new DecimalFormat("#0.00");
					
			psTituloReceber.setInt(1, puntoventaId);
			// feccorte is bound as a real date so getTitulos can filter staged rows by cut date;
			// the remaining values are stored as text.
			psTituloReceber.setDate(2, new java.sql.Date(feccorte.getTime()));			
			psTituloReceber.setString(3,cnpj);
			psTituloReceber.setString(4,doctef);
			psTituloReceber.setString(5,sdf.format(emissao));
			psTituloReceber.setString(6,empresa);
			psTituloReceber.setString(7,df.format(juros));
			psTituloReceber.setString(8,df.format(multa));
			psTituloReceber.setString(9,nsutef);
			psTituloReceber.setString(10,parcela);
			psTituloReceber.setString(11,tipo);
			psTituloReceber.setString(12,df.format(valor));
			psTituloReceber.setString(13,sdf.format(vencori));
			psTituloReceber.setString(14,sdf.format(vencrea));
			psTituloReceber.setString(15,sdf.format(vencto));
			psTituloReceber.setString(16,xagencia);
			psTituloReceber.setString(17,xcarro.toString());
			psTituloReceber.setString(18,sdf.format(xdtabrt));
			psTituloReceber.setString(19,xidfolio);
			psTituloReceber.setString(20,xidnum.toString());
			psTituloReceber.setString(21,xlinest);
			psTituloReceber.setString(22,xqtdrel.toString());
			psTituloReceber.setString(23,xturno.toString());
			psTituloReceber.setString(24,nossonum);
			psTituloReceber.setString(25,naturez);
			psTituloReceber.setString(26,bandeira);
			// Parameter values set after this call start the next batched row, so a row must be
			// complete before addBatch.
			psTituloReceber.addBatch();
			log.info(cnpj+";"+doctef+";"+emissao+";"+empresa+";"+juros+";"+multa+";"+nsutef+";"+parcela+";"+tipo+";"+valor+";"+vencori+";"+vencrea+";"+vencto+";"+xagencia+";"+xcarro+";"+xdtabrt+";"+xidfolio+";"+xidnum+";"+xlinest+";"+xqtdrel+";"+xturno+";"+nossonum+";;"+bandeira);
			return true;
		} catch (Exception e) {
			log.error(e.toString(),e);			
			return false;
		}	
	}
	
	/**
	 * Adds one payable row to the batch in the same way as gravaTituloReceber, with 35 bound
	 * values. puntoventa_id and feccorte are typed and the rest are text, with float amounts in
	 * #0.00 form and dates in dd/MM/yyyy HH:mm:ss. A null Integer or Date argument makes it return
	 * false without adding the row.
	 */
	public boolean gravaTituloPagar(Integer puntoventaId, float acresc, String ccd, String clvldb, String cnpj,
			float cofins, String contad, float csll, String debito, float decresc, 
			Date emissao, String empresa, String his, float inss, float irrf, float iss, 
			String itemd, float juros, Integer moeda, float multa, String naturez, String parcela, 
			float pis, float porcjur, String tipo, float txmoeda, float valjur, float valor, 
			Date vencori, Date vencrea, Date vencto, Integer xidnum, String numero, String prefixo			
			,Date feccorte){		
			try {
				// Formatters are built on each call and follow the JVM default time zone and
				// locale.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
				DecimalFormat df = new DecimalFormat("#0.00");
	
				// Indexes 1 and 2 match the receivable insert, so both row types keep point of
				// sale and cut date in the same columns for getTitulos.
				psTituloPagar.setInt(1, puntoventaId);
				psTituloPagar.setDate(2, new java.sql.Date(feccorte.getTime()));
				psTituloPagar.setString(3,df.format(acresc));
				psTituloPagar.setString(4,ccd);
				psTituloPagar.setString(5,clvldb);
				psTituloPagar.setString(6,cnpj);
				psTituloPagar.setString(7,df.format(cofins));
				psTituloPagar.setString(8,contad);
				psTituloPagar.setString(9,df.format(csll));
				psTituloPagar.setString(10,debito);
				psTituloPagar.setString(11,df.format(decresc));
				psTituloPagar.setString(12,sdf.format(emissao));
				psTituloPagar.setString(13,empresa);
				psTituloPagar.setString(14,his);
				psTituloPagar.setString(15,df.format(inss));
				psTituloPagar.setString(16,df.format(irrf));
				psTituloPagar.setString(17,df.format(iss));
				psTituloPagar.setString(18,itemd);
				psTituloPagar.setString(19,df.format(juros));
				psTituloPagar.setString(20,moeda.toString());
				psTituloPagar.setString(21,df.format(multa));
				psTituloPagar.setString(22,naturez);
				psTituloPagar.setString(23,parcela);
				psTituloPagar.setString(24,df.format(pis));
				psTituloPagar.setString(25,df.format(porcjur));
				psTituloPagar.setString(26,tipo);
				psTituloPagar.setString(27,df.format(txmoeda));
				psTituloPagar.setString(28,df.format(valjur));
				psTituloPagar.setString(29,df.format(valor));
				psTituloPagar.setString(30,sdf.format(vencori));
				psTituloPagar.setString(31,sdf.format(vencrea));
				psTituloPagar.setString(32,sdf.format(vencto));
				psTituloPagar.setString(33,xidnum.toString());
				psTituloPagar.setString(34,numero);
				psTituloPagar.setString(35,prefixo);
				psTituloPagar.addBatch();
				log.info(acresc+","+ccd+","+clvldb+","+cnpj+","+cofins+","+contad+","+csll+","+debito+","+decresc+","
						+emissao+","+empresa+","+his+","+inss+","+irrf+","+iss+","+itemd+","+juros+","+moeda+","+multa
						+","+naturez+","+parcela+","+pis+","+porcjur+","+tipo+","+txmoeda+","+valjur+","+valor+","+vencori+
						","+vencrea+","+vencto+","+xidnum+","+numero+","+prefixo);
				return true;
			} catch (Exception e) {
				log.error(e.toString(),e);
				return false;
			}	
	}
	
	/**
	 * Reads back staged rows of both types that are not yet marked as sent, for one point of sale
	 * and a cut date between dataInicio and dataFinal, in ascending titulointegracion_id order.
	 * Columns are read by position: 1 id, 2 type letter, 3 fecintegracion, 4 point of sale, 5 cut
	 * date, and 6 to 38 into campo1 to campo33. On error, the rows read so far are returned.
	 */
	public List<ItemTitulo> getTitulos(Integer puntoventaId, Date dataInicio, Date dataFinal){
		List<ItemTitulo> titulos = new ArrayList<ItemTitulo>();
		ResultSet rs = null;
		PreparedStatement pstmt = null;
		try {
			StringBuilder sql = new StringBuilder();
			
			sql.append("select * from titulo_integracion where fecintegracion is null and ");
			sql.append("puntoventa_id = ? and feccorte between ? and ? ");
			sql.append("ORDER BY titulointegracion_id ");
			
			pstmt = con.prepareStatement(sql.toString());
			pstmt.setInt(1,puntoventaId);
			// Both bounds are Timestamps, so the time of day counts at both ends, unlike the
			// queries above that bind the start as a date.
			pstmt.setTimestamp(2, new java.sql.Timestamp(dataInicio.getTime()));
			pstmt.setTimestamp(3, new java.sql.Timestamp(dataFinal.getTime()));
			rs = pstmt.executeQuery();
			
			while (rs.next()) {						
				ItemTitulo item = new ItemTitulo();
				item.setTitulointegracaoId(rs.getInt(1));
				item.setTipo(rs.getString(2));
				item.setFecintegracion(rs.getDate(3));
				item.setPuntoventaId(rs.getInt(4));
				item.setFeccorte(rs.getDate(5));
				// NULL text columns become empty strings, so campo1 to campo33 are never null for
				// callers.
				item.setCampo1(rs.getString(6)==null?"":rs.getString(6));
				item.setCampo2(rs.getString(7)==null?"":rs.getString(7));
				item.setCampo3(rs.getString(8)==null?"":rs.getString(8));
				item.setCampo4(rs.getString(9)==null?"":rs.getString(9));
				item.setCampo5(rs.getString(10)==null?"":rs.getString(10));
				item.setCampo6(rs.getString(11)==null?"":rs.getString(11));
				item.setCampo7(rs.getString(12)==null?"":rs.getString(12));
				item.setCampo8(rs.getString(13)==null?"":rs.getString(13));
				item.setCampo9(rs.getString(14)==null?"":rs.getString(14));
				item.setCampo10(rs.getString(15)==null?"":rs.getString(15));
				item.setCampo11(rs.getString(16)==null?"":rs.getString(16));
				item.setCampo12(rs.getString(17)==null?"":rs.getString(17));
				item.setCampo13(rs.getString(18)==null?"":rs.getString(18));
				item.setCampo14(rs.getString(19)==null?"":rs.getString(19));
				item.setCampo15(rs.getString(20)==null?"":rs.getString(20));
				item.setCampo16(rs.getString(21)==null?"":rs.getString(21));
				item.setCampo17(rs.getString(22)==null?"":rs.getString(22));
				item.setCampo18(rs.getString(23)==null?"":rs.getString(23));
				item.setCampo19(rs.getString(24)==null?"":rs.getString(24));
				item.setCampo20(rs.getString(25)==null?"":rs.getString(25));
				item.setCampo21(rs.getString(26)==null?"":rs.getString(26));
				item.setCampo22(rs.getString(27)==null?"":rs.getString(27));
				item.setCampo23(rs.getString(28)==null?"":rs.getString(28));
				item.setCampo24(rs.getString(29)==null?"":rs.getString(29));
				item.setCampo25(rs.getString(30)==null?"":rs.getString(30));
				item.setCampo26(rs.getString(31)==null?"":rs.getString(31));
				item.setCampo27(rs.getString(32)==null?"":rs.getString(32));
				item.setCampo28(rs.getString(33)==null?"":rs.getString(33));
				item.setCampo29(rs.getString(34)==null?"":rs.getString(34));
				item.setCampo30(rs.getString(35)==null?"":rs.getString(35));
				item.setCampo31(rs.getString(36)==null?"":rs.getString(36));
				item.setCampo32(rs.getString(37)==null?"":rs.getString(37));
				item.setCampo33(rs.getString(38)==null?"":rs.getString(38));
				titulos.add(item);
			}	
		} catch (Exception e) {
			log.error("",e);
		}
		finally{
			try{
				rs.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
			try{
				pstmt.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
		}
		return titulos;
	}
	
	/**
	 * Stamps the caller's fecha on the staged rows whose ids appear in ids, a comma-separated list
	 * such as "7,9,12" written directly into the IN clause. The number of rows changed is logged,
	 * and failures are logged without being rethrown.
	 */
	public void atualizaFecIntegracion(String ids, Date fecha){
		PreparedStatement pstmt = null;
		try {
			
			StringBuilder sb = new StringBuilder("");
			sb.append("update titulo_integracion set fecintegracion = ? where titulointegracion_id in ("+ids+") ");
			pstmt = con.prepareStatement(sb.toString());	
			// The stamp comes from the caller, whereas the other update methods stamp the
			// database's sysdate.
			pstmt.setTimestamp(1,new java.sql.Timestamp(fecha.getTime()));
			log.info("Update: " + Integer.toString(pstmt.executeUpdate()));
		} catch (Exception e) {
			log.error(e.toString(),e);
		}finally {
			try {
				pstmt.close();
			}catch(Exception ignore){
				log.error("",ignore);
			}
		}
	}
	
}
