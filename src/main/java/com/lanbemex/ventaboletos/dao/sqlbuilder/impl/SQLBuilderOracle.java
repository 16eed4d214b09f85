/*
 * Builds Oracle SQL, plus a few statements written against mapped entity names, as plain strings
 * for fare tables and caja records; nothing here runs them. Fare work goes in stages. The
 * generation inserts create TARIFA_OFICIAL rows for combinations not yet priced. The update
 * statements then set PRECIO, IMPORTETAXAEMBARQUE, IMPORTESEGURO and IMPORTETPP on active rows.
 * The copy statements move official fares into TARIFA or TARIFA_EMBARCADA for one
 * vigenciaTarifaId, with a select-and-update pair refreshing rows already there. Most filters are
 * written in as literals, while the on-board sale inserts and the corrida updates use named
 * placeholders.
 */
package com.lanbemex.ventaboletos.dao.sqlbuilder.impl;

import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.constantes.TipoSeguro;
import com.lanbemex.ventaboletos.dao.sqlbuilder.SQLBuilder;
import com.lanbemex.ventaboletos.dao.util.DBUtil;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.enums.TipoFormapago;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Implements SQLBuilder for Oracle, and each method only returns statement text. There is no
 * instance state: every field is a static constant, and each call builds its own StringBuilder and
 * SimpleDateFormat, so one instance can serve any number of calls. Ids and dates are concatenated
 * into the text, except where a statement carries named placeholders such as :cajaId.
 */
public class SQLBuilderOracle implements SQLBuilder{
	
	/**
	 * Marker meaning all companies. obtemEmpresas returns it alone when the company list is null
	 * or contains it, and getSQLGerarTarifaOficial compares the body id with it.
	 */
	private static final Integer SELECAO_TODOS = -1;
	/**
	 * Divisor that turns hour offsets into fractions of a day, because adding a number to an
	 * Oracle date adds days. For example, 3 hours becomes 3/24 = 0.125 day; the division runs in
	 * the database, not in Java.
	 */
	private static final Integer HORAS_NO_DIA = 24;
	/**
	 * In getSQLBuscarCajaCerrado, rows with this payment form id report RED_PAGO_EMISSOR_TARJETA
	 * as emissorTarjeta and RED_PAGO_FORMA_PAGO as formaPago. All other rows take the values
	 * stored in caja_tarjeta and forma_pago.
	 */
	private static final Integer RED_PAGO_FORMAPAGO_ID = 95;
	private static final String RED_PAGO_EMISSOR_TARJETA = "RDP";
	private static final String RED_PAGO_FORMA_PAGO = "CR";
	/**
	 * Body id compared with R.ORGAOCONCEDENTE_ID in getSQLGerarTarifaOficial to choose the
	 * per-kilometre formula that uses the class coefficient instead of the plain coefficient sum.
	 */
	private static final Integer DER_PR = 2;
	
	/**
	 * Builds an INSERT ... SELECT that adds a TARIFA_OFICIAL row with PRECIO and PRECIOORIGINAL at
	 * 0 for each active route combination, brand offered with the route's service class, and
	 * currency 1 that has no active official fare yet. codRuta, orgaoConcedenteId, idsEmpresas and
	 * lsParadaId each narrow the rows only when not null. Because of the six-column NOT IN check,
	 * running it again adds only the combinations that are still missing.
	 */
	@Override
	public String getSQLGerarTabelaZerada(Integer codRuta, Integer usuarioId, Integer orgaoConcedenteId, List<Integer> idsEmpresas, List<Integer> lsParadaId) {
		
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT "); 
		sb.append("INTO "); 
		sb.append("    TARIFA_OFICIAL "); 
		sb.append("    ( "); 
		sb.append("        TARIFAOFICIAL_ID, "); 
		sb.append("        PRECIO, "); 
		sb.append("        PRECIOORIGINAL, "); 
		sb.append("        TRAMO_ID, "); 
		sb.append("        MARCA_ID, "); 
		sb.append("        CLASESERVICIO_ID, "); 
		sb.append("        PRECIOREDABIERTO, "); 
		sb.append("        MONEDA_ID, "); 
		sb.append("        VIGENCIATARIFA_ID, "); 
		sb.append("        STATUSTARIFA, "); 
		sb.append("        IMPORTETAXAEMBARQUE, "); 
		sb.append("        IMPORTEPEDAGIO, "); 
		sb.append("        IMPORTEOUTROS, "); 
		sb.append("        IMPORTESEGURO, "); 
		sb.append("        ORGAOCONCEDENTE_ID, "); 
		sb.append("        RUTA_ID, "); 
		sb.append("        ACTIVO, "); 
		sb.append("        FECMODIF, "); 
		sb.append("        USUARIO_ID, "); 
		sb.append("        ORIGEN_ID, "); 
		sb.append("        DESTINO_ID "); 
		sb.append("    ) "); 
		// The selected values follow the column list above position by position, so a column added
		// there needs its value at the same place here. The import columns start as null, and the
		// update statements in this class can set them.
		sb.append("    select  "); 
		sb.append(" ");
		// NEXTVAL is evaluated once per selected row, so each inserted fare gets its own id.
		sb.append("    TARIFA_OFICIAL_SEQ.NEXTVAL, "); 
		sb.append("    0, "); 
		sb.append("    0, "); 
		sb.append("    t.tramo_id, "); 
		sb.append("    mc.marca_id, "); 
		sb.append("    r.CLASESERVICIO_ID, "); 
		sb.append("    null, "); 
		sb.append("    m.moneda_id, "); 
		sb.append("    null, "); 
		sb.append("    'A', "); 
		sb.append("    null, "); 
		sb.append("    null, "); 
		sb.append("    null, "); 
		sb.append("    null, "); 
		sb.append("    oc.orgaoconcedente_id, "); 
		sb.append("    r.ruta_id, "); 
		sb.append("    1, "); 
		// usuarioId is concatenated, so a null id becomes the SQL keyword null in USUARIO_ID.
		// FECMODIF takes whatever current-date text DBUtil returns.
		sb.append("    " + DBUtil.getInstance().dbSysdate() + ", ");
		sb.append("    " + usuarioId+ ", ");  
		sb.append("    po.parada_id, "); 
		sb.append("    pd.parada_id "); 
		sb.append(" ");
		sb.append("from "); 
		sb.append("    ruta_combinacion rc "); 
		// Every join is inner, so a section is generated only when its route, route company,
		// brand, body, both stops, the origin city and its state all exist. ciudad and estado act
		// only as existence checks here.
		sb.append("    inner join ruta r on r.ruta_id = rc.ruta_id "); 
		sb.append("    inner join ruta_empresa re on r.ruta_id = re.ruta_id "); 
		sb.append("    inner join marca ma on ma.empresa_id = re.empresa_id "); 
		sb.append("    inner join orgao_concedente oc on oc.orgaoconcedente_id =r.orgaoconcedente_id "); 
		sb.append("    inner join tramo t on t.tramo_id = rc.tramo_id "); 
		sb.append("    inner join parada po on po.parada_id = t.origen_id "); 
		sb.append("    inner join parada pd on pd.parada_id = t.destino_id "); 
		sb.append("    inner join ciudad c on c.ciudad_id = po.ciudad_id "); 
        sb.append("    inner join estado e on e.estado_id = c.estado_id "); 
        // MARCA_CLASESERVICIO links each brand of the route's companies to the route's service
        // class. The comma after it starts a cross join with moneda, which the where clause
        // reduces to currency 1, so every generated row carries that single currency.
        sb.append("    inner join MARCA_CLASESERVICIO mc on ");
        sb.append("    mc.CLASESERVICIO_ID = r.CLASESERVICIO_ID and ma.marca_id = mc.marca_id, ");
        sb.append("    moneda m "); 
        sb.append(" ");
        sb.append("where "); 
        sb.append("    rc.activo = 1 ");
        // The appended filter has no trailing space. The next fragment starts with spaces, which
        // keeps the tokens apart, so any new fragment must also start with whitespace.
        if(codRuta != null) {
        	sb.append("    and r.ruta_id = "+codRuta);
        }
        sb.append("    and r.activo = 1 ");
        sb.append("    and mc.marca_id <> -1 ");
        sb.append("    and mc.activo = 1  ");
        sb.append("    and re.activo = 1  ");
        if(idsEmpresas != null) {
			// The list is rendered through its toString with the brackets cut off. For example,
			// [3, 8] becomes 3, 8, giving in ( 3, 8 ).
			sb.append("    and re.empresa_id in ( " + idsEmpresas.toString().substring(1, idsEmpresas.toString().length() -1) + " ) ");
		}
        sb.append("    and m.moneda_id = 1 ");
        if(orgaoConcedenteId != null) {
        	sb.append("    and oc.orgaoconcedente_id = "+orgaoConcedenteId);
        }
        // The tuple NOT IN against active official fares keeps generation from repeating a
        // combination of section, brand, class, currency, body and route that is already priced.
        // Inactive fares do not block a new row.
        sb.append("    and  ");
        sb.append("        (t.tramo_id, ");
        sb.append("        mc.marca_id, ");
        sb.append("        r.CLASESERVICIO_ID, ");
        sb.append("        m.moneda_id, ");
        sb.append("        oc.orgaoconcedente_id, r.ruta_id) ");
        sb.append("        not in (select tao.tramo_id,tao.marca_id,tao.CLASESERVICIO_ID, ");
        sb.append("        tao.moneda_id,tao.orgaoconcedente_id, tao.ruta_id ");
        sb.append("        from tarifa_oficial tao where tao.activo = 1) ");
		 // lsParadaId limits generation to sections whose origin is one of the given stops,
		 // rendered the same way as the company list.
		 if(null != lsParadaId) {
        	sb.append("     and t.origen_id in (" + lsParadaId.toString().substring(1, lsParadaId.toString().length() -1) + " ) ");
        }
        
		return sb.toString();
	}

	/**
	 * Builds the generation INSERT for the body with id 21 only, pricing each section from the
	 * Tarifa_km bands of the route's service class instead of inserting zeros. The joins, company
	 * filter, currency and duplicate guard are those of getSQLGerarTabelaZerada. Inactive sections
	 * are dropped through the tramo join, and there is no stop filter.
	 */
	@Override
	public String getSQLGerarTarifaOficialArtesp(Integer codRuta, Integer usuarioId, Integer orgaoConcedenteId, List<Integer> idsEmpresas) {
		StringBuilder sb = new StringBuilder();
		sb.append(" INSERT ");
		sb.append(" INTO ");
		sb.append("    TARIFA_OFICIAL ");
		sb.append("    ( ");
		sb.append("        TARIFAOFICIAL_ID, ");
		sb.append("        PRECIO, ");
		sb.append("        PRECIOORIGINAL, ");
		sb.append("        TRAMO_ID, ");
		sb.append("        MARCA_ID, ");
		sb.append("        CLASESERVICIO_ID, ");
		sb.append("        PRECIOREDABIERTO, ");
		sb.append("        MONEDA_ID, ");
		sb.append("        VIGENCIATARIFA_ID, ");
		sb.append("        STATUSTARIFA, ");
		sb.append("        IMPORTETAXAEMBARQUE, ");
		sb.append("        IMPORTEPEDAGIO, ");
		sb.append("        IMPORTEOUTROS, ");
		sb.append("        IMPORTESEGURO, ");
		sb.append("        ORGAOCONCEDENTE_ID, ");
		sb.append("        RUTA_ID, ");
		sb.append("        ACTIVO, ");
		sb.append("        FECMODIF, ");
		sb.append("        USUARIO_ID, ");
		sb.append("        ORIGEN_ID, ");
		sb.append("        DESTINO_ID ");
		sb.append("    ) ");
		sb.append("    select  ");
		sb.append(" ");
		sb.append("    TARIFA_OFICIAL_SEQ.NEXTVAL, ");
		
		// PRECIO is the smallest valortaxa among the class's active bands whose kmate reaches the
		// section's cantkmreal. When no band reaches it, or that smallest value is 0, coalesce
		// yields 0 and the class's largest valortaxa is used instead. Example with bands kmate 50
		// at 10.00 and kmate 100 at 18.00: a 40 km section gets 10.00, a 70 km section 18.00, and
		// a 150 km section falls back to 18.00. The result is rounded to two decimals.
		sb.append("    ROUND( ");
		sb.append(" \t(");
		sb.append(" ");
		sb.append(" \t\tcase ( coalesce((select min( tkm.valortaxa ) from Tarifa_km tkm where tkm.kmate >= t.cantkmreal and r.CLASESERVICIO_ID = tkm.CLASESERVICIO_ID and tkm.activo = 1) , 0  )) when 0 then");
		sb.append("  \t\t\t(select max( tkm.valortaxa ) from Tarifa_km tkm where tkm.CLASESERVICIO_ID = r.CLASESERVICIO_ID and tkm.activo = 1)");
		sb.append(" \t\telse");
		sb.append(" \t\t\t(select min( tkm.valortaxa ) from Tarifa_km tkm where tkm.kmate >= t.cantkmreal and r.CLASESERVICIO_ID = tkm.CLASESERVICIO_ID and tkm.activo = 1) end");
		sb.append(" ) ");
		sb.append("  \t,2), ");
		
		// PRECIOORIGINAL repeats the PRECIO expression, so both columns start equal, and a change
		// to one expression has to be copied to the other.
		sb.append("    ROUND( ");
		sb.append(" \t(");
		sb.append(" ");
		sb.append(" \t\tcase ( coalesce((select min( tkm.valortaxa ) from Tarifa_km tkm where tkm.kmate >= t.cantkmreal and r.CLASESERVICIO_ID = tkm.CLASESERVICIO_ID and tkm.activo = 1) , 0  )) when 0 then");
		sb.append("  \t\t\t(select max( tkm.valortaxa ) from Tarifa_km tkm where tkm.CLASESERVICIO_ID = r.CLASESERVICIO_ID and tkm.activo = 1)");
		sb.append(" \t\telse");
		sb.append(" \t\t\t(select min( tkm.valortaxa ) from Tarifa_km tkm where tkm.kmate >= t.cantkmreal and r.CLASESERVICIO_ID = tkm.CLASESERVICIO_ID and tkm.activo = 1) end");
		sb.append(" ) ");
		sb.append("  \t,2), ");
		
		sb.append("    t.tramo_id, "); 
		sb.append("    mc.marca_id, "); 
		sb.append("    r.CLASESERVICIO_ID, "); 
		sb.append("    null, "); 
		sb.append("    m.moneda_id, "); 
		sb.append("    null, "); 
		sb.append("    'A', "); 
		sb.append("    null, "); 
		sb.append("    null, "); 
		sb.append("    null, "); 
		sb.append("    null, "); 
		sb.append("    oc.orgaoconcedente_id, "); 
		sb.append("    r.ruta_id, "); 
		sb.append("    1, "); 
		sb.append("    " + DBUtil.getInstance().dbSysdate() + ", ");
		sb.append("    " + usuarioId+ ", ");  
		sb.append("    po.parada_id, "); 
		sb.append("    pd.parada_id "); 
		sb.append(" ");
		sb.append("from "); 
		sb.append("    ruta_combinacion rc "); 
		sb.append("    inner join ruta r on r.ruta_id = rc.ruta_id "); 
		sb.append("    inner join ruta_empresa re on r.ruta_id = re.ruta_id "); 
		sb.append("    inner join marca ma on ma.empresa_id = re.empresa_id "); 
		sb.append("    inner join orgao_concedente oc on oc.orgaoconcedente_id =r.orgaoconcedente_id "); 
		// Unlike the zero-price generator, this join itself drops sections whose tramo is
		// inactive.
		sb.append("    inner join tramo t on t.tramo_id = rc.tramo_id and t.activo =1"); 
		sb.append("    inner join parada po on po.parada_id = t.origen_id "); 
		sb.append("    inner join parada pd on pd.parada_id = t.destino_id "); 
		sb.append("    inner join ciudad c on c.ciudad_id = po.ciudad_id "); 
        sb.append("    inner join estado e on e.estado_id = c.estado_id "); 
        sb.append("    inner join MARCA_CLASESERVICIO mc on ");
        sb.append("    mc.CLASESERVICIO_ID = r.CLASESERVICIO_ID and ma.marca_id = mc.marca_id, ");
        sb.append("    moneda m "); 
        sb.append(" ");
        sb.append("where "); 
        sb.append("    rc.activo = 1 ");
        if(codRuta != null) {
        	sb.append("    and r.ruta_id = "+codRuta);
        }
        sb.append("    and r.activo = 1 ");
        sb.append("    and mc.marca_id <> -1 ");
        sb.append("    and mc.activo = 1  ");
        sb.append("    and re.activo = 1  ");
        // The fixed body filter is the reverse of the r.orgaoconcedente_id <> 21 filter in
        // getSQLGerarTarifaOficial, so the two generators never produce rows for the same body.
        sb.append("    and r.orgaoconcedente_id = 21  ");
        if(idsEmpresas != null) {
			sb.append("    and re.empresa_id in ( " + idsEmpresas.toString().substring(1, idsEmpresas.toString().length() -1) + " ) ");
		}
        sb.append("    and m.moneda_id = 1 ");
        // When orgaoConcedenteId is given and is not 21, it contradicts the fixed filter above and
        // the statement selects nothing.
        if(orgaoConcedenteId != null) {
        	sb.append("    and oc.orgaoconcedente_id = "+orgaoConcedenteId);
        }
        sb.append("    and  ");
        sb.append("        (t.tramo_id, ");
        sb.append("        mc.marca_id, ");
        sb.append("        r.CLASESERVICIO_ID, ");
        sb.append("        m.moneda_id, ");
        sb.append("        oc.orgaoconcedente_id, r.ruta_id) ");
        sb.append("        not in (select tao.tramo_id,tao.marca_id,tao.CLASESERVICIO_ID, ");
        sb.append("        tao.moneda_id,tao.orgaoconcedente_id, tao.ruta_id ");
        sb.append("        from tarifa_oficial tao where tao.activo = 1) ");
        
		return sb.toString();
	}

	/**
	 * Builds the coefficient-based generation INSERT for every body except id 21. orgaoConcedente
	 * decides two things: whether the ICMS factor is applied, and which single body is targeted.
	 * listCasetaPeaje, when not null, keeps only sections that have an active peaje row for the
	 * same route, stops and body whose casetapeaje_id is in the array. The duplicate guard,
	 * currency and company filters follow getSQLGerarTabelaZerada.
	 */
	@Override
	public String getSQLGerarTarifaOficial(Integer codRuta, Integer usuarioId, OrgaoConcedente orgaoConcedente, List<Integer> idsEmpresas, Integer[] listCasetaPeaje) {
		
		StringBuilder sb = new StringBuilder();
		sb.append(" INSERT "); 
		sb.append(" INTO "); 
		sb.append("    TARIFA_OFICIAL "); 
		sb.append("    ( "); 
		sb.append("        TARIFAOFICIAL_ID, "); 
		sb.append("        PRECIO, "); 
		sb.append("        PRECIOORIGINAL, "); 
		sb.append("        TRAMO_ID, "); 
		sb.append("        MARCA_ID, "); 
		sb.append("        CLASESERVICIO_ID, "); 
		sb.append("        PRECIOREDABIERTO, "); 
		sb.append("        MONEDA_ID, "); 
		sb.append("        VIGENCIATARIFA_ID, "); 
		sb.append("        STATUSTARIFA, "); 
		sb.append("        IMPORTETAXAEMBARQUE, "); 
		sb.append("        IMPORTEPEDAGIO, "); 
		sb.append("        IMPORTEOUTROS, "); 
		sb.append("        IMPORTESEGURO, "); 
		sb.append("        ORGAOCONCEDENTE_ID, "); 
		sb.append("        RUTA_ID, "); 
		sb.append("        ACTIVO, "); 
		sb.append("        FECMODIF, "); 
		sb.append("        USUARIO_ID, "); 
		sb.append("        ORIGEN_ID, "); 
		sb.append("        DESTINO_ID "); 
		sb.append("    ) "); 
		// The rows are built in a CTE with SELECT DISTINCT and numbered outside it, because Oracle
		// rejects a sequence NEXTVAL in a query that uses DISTINCT. The CTE column aliases must
		// match the names the outer SELECT reads.
		sb.append(" WITH tarifacte AS ( "); 
        sb.append("    select DISTINCT ");
        sb.append(" ");
        // For body DER_PR with a non-null class coefficient, each of the first two bands is priced
        // as (ct coefficient + oc.coeficientetarifa / (POWER(km + 350, 0.27) * constant)) * km *
        // cl.COEFICIENTETARIFA. The two products are summed and truncated, not rounded, to two
        // decimals. The third band is not part of this formula. Any other body, or a null class
        // coefficient, falls to the plain sum below.
        sb.append(" CASE R.ORGAOCONCEDENTE_ID WHEN "+DER_PR +" THEN    CASE WHEN cl.COEFICIENTETARIFA IS NOT  NULL THEN  ");
        sb.append(" trunc(((coalesce(ct1.coeficiente,0) + oc.coeficientetarifa / ((POWER(COALESCE(tc.kmcoeficiente1,0) + 350,0.27)*16160 )) ) * COALESCE(tc.kmcoeficiente1,0)) * cl.COEFICIENTETARIFA "); 
        sb.append(" + ((coalesce(ct2.coeficiente,0) + oc.coeficientetarifa / ((POWER(COALESCE(tc.kmcoeficiente2,0) + 350,0.27)*13470 )) ) * COALESCE(tc.kmcoeficiente2,0)) * cl.COEFICIENTETARIFA,2) ");
        sb.append(" ELSE  ");
        // Plain formula: coefficient times km over up to three bands, with nulls counting as 0,
        // multiplied by the ICMS factor and rounded to two decimals. Example: ct1 0.10 over 100 km
        // and ct2 0.05 over 20 km give 11.00. With e.icms 12 the factor 1/(1-0.12) lifts it to
        // 12.50; without ICMS it stays 11.00.
        sb.append("\t\t ROUND( "); 
        sb.append("\t\t (coalesce(ct1.coeficiente,0) * coalesce(tc.kmcoeficiente1,0) + "); 
        sb.append("\t\t coalesce(ct2.coeficiente,0) * coalesce(tc.kmcoeficiente2,0) + "); 
        sb.append("\t\t coalesce(ct3.coeficiente,0) * coalesce(tc.kmcoeficiente3,0))  * ");
        // The factor is added only when the body's IndUtilizaICMS is true; a null body or a null
        // flag counts as false. e is the state of the origin stop's city, and a null icms there
        // gives a factor of 1.
        if(orgaoConcedente != null && orgaoConcedente.getIndUtilizaICMS() != null && orgaoConcedente.getIndUtilizaICMS()) {
    		sb.append("\t\t case when e.icms is null then 1 else (1/(1-e.icms/100)) end  ,2) ");	
    	}else {
    		// " 1, 2 ) " completes ROUND(sum * 1, 2), so both branches close the ROUND with the
    		// same parentheses.
    		sb.append(" 1, 2 ) ");
    	}
        sb.append(" end else  ");
        sb.append("\t\t ROUND( "); 
        sb.append("\t\t (coalesce(ct1.coeficiente,0) * coalesce(tc.kmcoeficiente1,0) + "); 
        sb.append("\t\t coalesce(ct2.coeficiente,0) * coalesce(tc.kmcoeficiente2,0) + "); 
        sb.append("\t\t coalesce(ct3.coeficiente,0) * coalesce(tc.kmcoeficiente3,0))  * ");
         if(orgaoConcedente != null && orgaoConcedente.getIndUtilizaICMS() != null && orgaoConcedente.getIndUtilizaICMS()) {
    		sb.append("\t\t case when e.icms is null then 1 else (1/(1-e.icms/100)) end  ,2) ");	
    	}else {
    		sb.append(" 1, 2 ) ");
    	}
     	sb.append(" end as precio, ");
     	
     	
        // PRECIOORIGINAL repeats the whole PRECIO expression, including the DER_PR branch and the
        // ICMS choice, so both columns start equal.
        sb.append(" CASE R.ORGAOCONCEDENTE_ID WHEN "+DER_PR +" THEN    CASE WHEN cl.COEFICIENTETARIFA IS NOT  NULL THEN  ");
        sb.append(" trunc(((coalesce(ct1.coeficiente,0) +  oc.coeficientetarifa / ((POWER(COALESCE(tc.kmcoeficiente1,0) + 350,0.27)*16160 )) ) * COALESCE(tc.kmcoeficiente1,0)) * cl.COEFICIENTETARIFA "); 
        sb.append(" + ((coalesce(ct2.coeficiente,0) +  oc.coeficientetarifa / ((POWER(COALESCE(tc.kmcoeficiente2,0) + 350,0.27)*13470 )) ) * COALESCE(tc.kmcoeficiente2,0)) * cl.COEFICIENTETARIFA,2) ");
        sb.append(" ELSE  ");
        sb.append("\t\t ROUND( "); 
        sb.append("\t\t (coalesce(ct1.coeficiente,0) * coalesce(tc.kmcoeficiente1,0) + "); 
        sb.append("\t\t coalesce(ct2.coeficiente,0) * coalesce(tc.kmcoeficiente2,0) + "); 
        sb.append("\t\t coalesce(ct3.coeficiente,0) * coalesce(tc.kmcoeficiente3,0))  * ");
        if(orgaoConcedente != null && orgaoConcedente.getIndUtilizaICMS() != null && orgaoConcedente.getIndUtilizaICMS()) {
     		sb.append("\t\t case when e.icms is null then 1 else (1/(1-e.icms/100)) end  ,2) ");	
     	}else {
     		sb.append(" 1, 2 ) ");
     	}
        sb.append(" end else ");
        sb.append("\t\t ROUND( "); 
        sb.append("\t\t (coalesce(ct1.coeficiente,0) * coalesce(tc.kmcoeficiente1,0) + "); 
        sb.append("\t\t coalesce(ct2.coeficiente,0) * coalesce(tc.kmcoeficiente2,0) + "); 
        sb.append("\t\t coalesce(ct3.coeficiente,0) * coalesce(tc.kmcoeficiente3,0))  * ");
        if(orgaoConcedente != null && orgaoConcedente.getIndUtilizaICMS() != null && orgaoConcedente.getIndUtilizaICMS()) {
     		sb.append("\t\t case when e.icms is null then 1 else (1/(1-e.icms/100)) end  ,2) ");	
     	}else {
     		sb.append(" 1, 2 ) ");
     	}
        sb.append(" end as preciooriginal , ");
        sb.append("    t.tramo_id, "); 
        sb.append("    mc.marca_id, "); 
        sb.append("    r.CLASESERVICIO_ID, "); 
        sb.append("    null as precioredabierto, "); 
        sb.append("    m.moneda_id, "); 
        sb.append("    null as vigenciatarifa_id, "); 
        sb.append("    'A' as statustarifa, "); 
        sb.append("    null as importetaxaembarque, "); 
        sb.append("    null as importepedagio, "); 
        sb.append("    null as importeoutros, "); 
        sb.append("    null as importeseguro, "); 
        sb.append("    oc.orgaoconcedente_id, "); 
        sb.append("    r.ruta_id, "); 
        sb.append("    1 as activo, "); 
        // Every computed or literal column in the CTE carries an alias so the outer SELECT can
        // name it.
        sb.append("    " + DBUtil.getInstance().dbSysdate() + " as fecmodif, ");
        sb.append("    " + usuarioId+ " as usuario_id, ");  
        sb.append("    po.parada_id as origen_id, "); 
        sb.append("    pd.parada_id as destino_id"); 
        sb.append(" ");
        sb.append("from "); 
        sb.append("    ruta_combinacion rc "); 
        sb.append("    inner join ruta r on r.ruta_id = rc.ruta_id "); 
        sb.append("    inner join ruta_empresa re on r.ruta_id = re.ruta_id "); 
        sb.append("    inner join marca ma on ma.empresa_id = re.empresa_id "); 
        // orgao_tramo supplies, per section and class, the km for each band and the coefficient
        // ids. The two conditions on oc require it to name the route's own body. ct1 is an inner
        // join, so a section without a first coefficient is not generated, while a missing second
        // or third coefficient counts as 0.
        sb.append("    inner join orgao_tramo tc on tc.tramo_id = rc.tramo_id ");
        sb.append("    and tc.CLASESERVICIO_ID = r.CLASESERVICIO_ID and tc.activo =1 ");
        sb.append("    inner join orgao_concedente oc on ");
        sb.append("    oc.orgaoconcedente_id = tc.orgaoconcedente_id ");
        sb.append("    and oc.orgaoconcedente_id =r.orgaoconcedente_id "); 
        sb.append("    inner join coeficiente_tarifa ct1 on ct1.coeficientetarifa_id = tc.coeficientetarifa1_id "); 
        sb.append("    left join coeficiente_tarifa ct2 on ct2.coeficientetarifa_id = tc.coeficientetarifa2_id "); 
        sb.append("    left join coeficiente_tarifa ct3 on ct3.coeficientetarifa_id = tc.coeficientetarifa3_id "); 
        sb.append("    inner join tramo t on t.tramo_id = rc.tramo_id "); 
        sb.append("    inner join parada po on po.parada_id = t.origen_id "); 
        sb.append("    inner join parada pd on pd.parada_id = t.destino_id "); 
        sb.append("    inner join ciudad c on c.ciudad_id = po.ciudad_id "); 
        sb.append("    inner join estado e on e.estado_id = c.estado_id "); 
        sb.append("    inner join MARCA_CLASESERVICIO mc on ");
        sb.append("    mc.CLASESERVICIO_ID = r.CLASESERVICIO_ID and ma.marca_id = mc.marca_id ");
        // The p alias exists only when listCasetaPeaje is not null. Its filters are appended after
        // the NOT IN block under the same condition, so both blocks must keep the same test.
        if(null != listCasetaPeaje) {
    		sb.append("  inner join peaje p on p.ruta_id=r.ruta_id "
    				+ "and p.origen_id=po.parada_id "
    				+ "and p.destino_id=pd.parada_id "
    				+ "and p.orgaoconcedente_id =oc.orgaoconcedente_id  ");
    	}        
        // CLASE_SERVICIO supplies COEFICIENTETARIFA for the DER_PR branch. The trailing comma
        // starts the cross join with moneda.
        sb.append("    inner join CLASE_SERVICIO cl on cl.claseservicio_id = r.CLASESERVICIO_ID,  "); 
        sb.append("    moneda m "); 
        sb.append(" ");
        sb.append("where "); 
        sb.append("    rc.activo = 1 ");
        if(codRuta != null) {
        	sb.append("    and r.ruta_id = "+codRuta);
        }
        sb.append("    and r.activo = 1 ");
        sb.append("    and tc.activo = 1 ");
        sb.append("    and mc.marca_id <> -1 ");
        sb.append("    and mc.activo = 1  ");
        sb.append("    and re.activo = 1  ");
        sb.append("    and r.orgaoconcedente_id <> 21  ");
        
        // With this custom setting enabled, only route combinations with indventa = 1 get a fare.
        if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.CRIAR_TARIFA_APENAS_TRECHO_VENDIDO.getDescricao())){
        	sb.append("    and rc.indventa = 1 ");
        }
        
    	if(idsEmpresas != null) {
    		sb.append("    and re.empresa_id in ( " + idsEmpresas.toString().substring(1, idsEmpresas.toString().length() -1) + " ) ");
    	}	
        sb.append("    and m.moneda_id = 1 ");
        // Only this generator checks the brand's own activo flag; the other two check only
        // MARCA_CLASESERVICIO and ruta_empresa.
        sb.append("    and ma.activo = 1 ");
        if(orgaoConcedente != null && orgaoConcedente.getOrgaoConcedenteId() != null && orgaoConcedente.getOrgaoConcedenteId() != SELECAO_TODOS) {
        	sb.append("    and oc.orgaoconcedente_id = "+ orgaoConcedente.getOrgaoConcedenteId());
        }
        // The duplicate guard runs inside the CTE, so combinations that are already priced never
        // reach the sequence.
        sb.append("    and  ");
        sb.append("        (t.tramo_id, ");
        sb.append("        mc.marca_id, ");
        sb.append("        r.CLASESERVICIO_ID, ");
        sb.append("        m.moneda_id, ");
        sb.append("        oc.orgaoconcedente_id, r.ruta_id) ");
        sb.append("        not in (select tao.tramo_id,tao.marca_id,tao.CLASESERVICIO_ID, ");
        sb.append("        tao.moneda_id,tao.orgaoconcedente_id, tao.ruta_id ");
        sb.append("        from tarifa_oficial tao where tao.activo = 1) ");	
        
		// These conditions still belong to the CTE's where clause; the parenthesis that closes the
		// CTE comes right after.
		if (null != listCasetaPeaje) {
			sb.append(" and p.activo=1 ");
			sb.append(" and p.casetapeaje_id in ( "+ StringUtils.join(listCasetaPeaje, ",") +") ");
		}	
		// Closes the CTE. The outer SELECT lists the columns in the INSERT order and draws a new
		// id for each distinct row.
		sb.append( " ) ");
		sb.append(" SELECT ");
		sb.append("    TARIFA_OFICIAL_SEQ.NEXTVAL, ");
		sb.append("        PRECIO, ");
		sb.append("        PRECIOORIGINAL, ");
		sb.append("        TRAMO_ID, ");
		sb.append("        MARCA_ID, ");
		sb.append("        CLASESERVICIO_ID, ");
		sb.append("        PRECIOREDABIERTO, ");
		sb.append("        MONEDA_ID, ");
		sb.append("        VIGENCIATARIFA_ID, ");
		sb.append("        STATUSTARIFA, ");
		sb.append("        IMPORTETAXAEMBARQUE, ");
		sb.append("        IMPORTEPEDAGIO, ");
		sb.append("        IMPORTEOUTROS, ");
		sb.append("        IMPORTESEGURO, ");
		sb.append("        ORGAOCONCEDENTE_ID, ");
		sb.append("        RUTA_ID, ");
		sb.append("        ACTIVO, ");
		sb.append("        FECMODIF, ");
		sb.append("        USUARIO_ID, ");
		sb.append("        ORIGEN_ID, ");
		sb.append("        DESTINO_ID ");
		sb.append("    FROM tarifacte ");
		
		return sb.toString();
	}

	/**
	 * Recomputes PRECIO of active official fares with the plain coefficient formula, grossed up
	 * by ICMS when the body uses it, as the generation does. The DER_PR formula is not considered
	 * here. The correlated subquery must return at most one row per fare, or Oracle rejects the
	 * update. If it returns none, PRECIO keeps its current value.
	 */
	@Override
	public String getSQLAtualizarTarifaOficial(Integer rutaId, Integer usuarioId, OrgaoConcedente orgaoConcedente) {
		StringBuilder sb = new StringBuilder("");
		sb.append("UPDATE TARIFA_OFICIAL SET PRECIO = coalesce( "); 
		sb.append("( "); 
		sb.append("select  "); 
		sb.append("     "); 
		sb.append("    ROUND( "); 
		sb.append("    (coalesce(ct1.coeficiente,0) * coalesce(tc.kmcoeficiente1,0) + "); 
		sb.append("    coalesce(ct2.coeficiente,0) * coalesce(tc.kmcoeficiente2,0) + "); 
		sb.append("    coalesce(ct3.coeficiente,0) * coalesce(tc.kmcoeficiente3,0)) * "); 
		// Same ICMS rule as in generation: the factor is used only when the body's IndUtilizaICMS
		// is true, and a null icms gives 1.
		if(orgaoConcedente != null && orgaoConcedente.getIndUtilizaICMS() != null && orgaoConcedente.getIndUtilizaICMS()) {
			sb.append("    case when e.icms is null then 1 else (1/(1-e.icms/100)) end ,2)"); 
		}else {
			sb.append(" 1, 2 ) ");
		}
		sb.append("     "); 
		sb.append("from "); 
		sb.append("    ruta_combinacion rc "); 
		sb.append("    inner join ruta r on r.ruta_id = rc.ruta_id "); 
		sb.append("    inner join orgao_tramo tc on  "); 
		sb.append("    tc.tramo_id = rc.tramo_id and tc.CLASESERVICIO_ID = r.CLASESERVICIO_ID and tc.activo =1 "); 
		sb.append("    inner join orgao_concedente oc on "); 
		sb.append("    oc.orgaoconcedente_id = tc.orgaoconcedente_id "); 
		sb.append("    and oc.orgaoconcedente_id =r.orgaoconcedente_id ");
		sb.append("    inner join coeficiente_tarifa ct1 on ct1.coeficientetarifa_id = tc.coeficientetarifa1_id "); 
		sb.append("    left join coeficiente_tarifa ct2 on ct2.coeficientetarifa_id = tc.coeficientetarifa2_id "); 
		sb.append("    left join coeficiente_tarifa ct3 on ct3.coeficientetarifa_id = tc.coeficientetarifa3_id "); 
		sb.append("    inner join tramo t on t.tramo_id = rc.tramo_id "); 
		sb.append("    inner join parada po on po.parada_id = t.origen_id "); 
		sb.append("    inner join parada pd on pd.parada_id = t.destino_id "); 
		sb.append("    inner join ciudad c on c.ciudad_id = po.ciudad_id "); 
		sb.append("    inner join estado e on e.estado_id = c.estado_id "); 
		// The brand is tied only by the correlation with TARIFA_OFICIAL.marca_id below, not
		// through the route's companies, so any active brand-class link can match.
		sb.append("    inner join MARCA_CLASESERVICIO mc on mc.CLASESERVICIO_ID = r.CLASESERVICIO_ID, "); 
		sb.append("    moneda m "); 
		sb.append(" ");
		sb.append("where "); 
		sb.append("    rc.activo = 1 ");
		sb.append("    and r.activo = 1 ");
		sb.append("    and mc.marca_id <> -1 ");
		sb.append("    and tc.activo = 1 ");
		sb.append("    and m.moneda_id = 1 ");
		if (orgaoConcedente != null && orgaoConcedente.getOrgaoConcedenteId() != null) {
			sb.append("    and oc.orgaoconcedente_id = " + orgaoConcedente.getOrgaoConcedenteId());
		}
		// These six conditions tie the subquery to the row being updated, using the same key as
		// the generation duplicate check.
		sb.append("    and t.tramo_id = TARIFA_OFICIAL.tramo_id "); 
		sb.append("    and mc.marca_id = TARIFA_OFICIAL.marca_id "); 
		sb.append("    and r.CLASESERVICIO_ID = TARIFA_OFICIAL.CLASESERVICIO_ID "); 
		sb.append("    and m.moneda_id = TARIFA_OFICIAL.moneda_id "); 
		sb.append("    and oc.orgaoconcedente_id = TARIFA_OFICIAL.orgaoconcedente_id "); 
		sb.append("    and r.ruta_id = TARIFA_OFICIAL.ruta_id "); 
		sb.append("),PRECIO) "); 
		sb.append(" ");
		// usuario_id and fecmodif are set on every fare in scope, even when coalesce keeps the
		// current PRECIO.
		sb.append(", usuario_id = " + usuarioId + ",fecmodif = " + DBUtil.getInstance().dbSysdate()+" ");
		sb.append(" ");
		sb.append("where  ");
		sb.append("    activo = 1 ");
		if(rutaId != null) {
			sb.append(" and ruta_id = " + rutaId);
		}
		if(orgaoConcedente != null && orgaoConcedente.getOrgaoConcedenteId() != null) {
			sb.append("    and orgaoconcedente_id = " +orgaoConcedente.getOrgaoConcedenteId());
 		}
		
		return sb.toString();
	}

	/**
	 * Builds an UPDATE that sets IMPORTETAXAEMBARQUE on active fares from TAXA_EMBARQUE_PARADA
	 * bands of indtipo K at the section's origin stop. For each fare it takes the band with the
	 * smallest kmate that reaches the section's cantkmreal. Bands for company -1 or one of the
	 * listed companies qualify. There is no coalesce, so a fare with no matching band gets a null
	 * IMPORTETAXAEMBARQUE. The scalar subquery must return at most one row per fare, or Oracle
	 * rejects the update.
	 */
	@Override
	public String getAtualizarTaxaEmbarquePorKmParada(Integer rutaId, Integer usuarioId, Integer orgaoConcedenteId, List<Integer> idsEmpresas, List<Integer> lsParadaIds) {
		StringBuilder sb = new StringBuilder("");
		sb.append("update tarifa_oficial set IMPORTETAXAEMBARQUE =  "); 
		sb.append("( "); 
		sb.append("select  "); 
		sb.append("    tepKm.valorTaxa "); 
		sb.append("   "); 
		sb.append(" ");
		sb.append("from "); 
		sb.append("    tarifa_oficial tao "); 
		sb.append("    inner join tramo t on t.tramo_id = tao.tramo_id "); 
		sb.append("    inner join TAXA_EMBARQUE_PARADA tepKm on "); 
		sb.append("    tepKm.parada_id = t.origen_id and tepKm.KMATE >=  "); 
		sb.append("    t.CANTKMREAL and tepKm.activo = 1 and tepKm.indtipo = 'K' and tepKm.empresa_id in (-1, " + idsEmpresas.toString().substring(1, idsEmpresas.toString().length() -1) + " ) ");
		
		// Inside the join, the stop filter limits which sections find a band. The same filter on
		// the outer where clause limits which fares are updated.
		if(null != lsParadaIds) {
			sb.append("     and t.origen_id in (" + lsParadaIds.toString().substring(1, lsParadaIds.toString().length() -1) + " ) ");
		}
		
		sb.append("    inner join marca m on m.marca_id = tao.marca_id "); 
		sb.append("where "); 
		// The band is picked by the smallest qualifying kmate. Example: with bands at kmate 50,
		// 100 and 200 for the stop, an 80 km section takes the valorTaxa of the 100 km band.
		sb.append("    tepKm.kmate= "); 
		sb.append("     (select min(tepKm1.KMATE) "); 
		sb.append("    from "); 
		sb.append("        TAXA_EMBARQUE_PARADA tepKm1 "); 
		sb.append("    where  "); 
		sb.append("        tepKm1.parada_id = t.origen_id and tepKm1.KMATE >= t.CANTKMREAL and tepKm1.activo = 1 and tepKm1.orgaoconcedente_id = tao.orgaoconcedente_id  and tepKm1.empresa_id in (-1, " + idsEmpresas.toString().substring(1, idsEmpresas.toString().length() -1) + " ) ");
		sb.append("    ) "); 
		sb.append("    and tao.marca_id = tarifa_oficial.marca_id "); 
		sb.append("    and tao.orgaoconcedente_id = tarifa_oficial.orgaoconcedente_id "); 
		sb.append("    and tao.orgaoconcedente_id = tepKm.orgaoconcedente_id "); 
		sb.append("    and tao.claseservicio_id=tarifa_oficial.claseservicio_id "); 
		sb.append("    and tao.moneda_id = tarifa_oficial.moneda_id "); 
		sb.append("    and tao.ruta_id = tarifa_oficial.ruta_id "); 
		sb.append("    and tao.tramo_id = tarifa_oficial.tramo_id "); 
		sb.append("    and tepKm.orgaoconcedente_id = tarifa_oficial.orgaoconcedente_id ");
		if(idsEmpresas != null) {
			// -1 stays in the list, so brands whose empresa_id is -1 also match.
			sb.append("    and m.empresa_id in  (-1," + idsEmpresas.toString().substring(1, idsEmpresas.toString().length() -1) + " ) ");
		}
		sb.append(") "); 
		// usuario_id and fecmodif are set on every fare in scope, including fares whose
		// IMPORTETAXAEMBARQUE becomes null.
		sb.append(", usuario_id = " + usuarioId + ",fecmodif = " +DBUtil.getInstance().dbSysdate()+" ");
		sb.append(" ");
		sb.append("where ");
		sb.append("    tarifa_oficial.activo = 1 ");
		if(rutaId != null) {
			sb.append("    and tarifa_oficial.ruta_id = "+rutaId);
		}
		if(orgaoConcedenteId != null) {
			sb.append("    and tarifa_oficial.orgaoconcedente_id = "+orgaoConcedenteId);
		}
		
		if(null != lsParadaIds) {
			sb.append("     and tarifa_oficial.origen_id in (" + lsParadaIds.toString().substring(1, lsParadaIds.toString().length() -1) + " ) ");
		}
		
		return sb.toString();
	}

	/**
	 * Builds an UPDATE that sets IMPORTETAXAEMBARQUE on active fares from taxa_embarque_km, the km
	 * table kept per body. Each fare takes the band with the smallest kmate not below the
	 * section's cantkmreal. coalesce keeps the current value when no band reaches the distance.
	 * The company and stop filters narrow the subquery, and the stop filter is repeated on the
	 * outer where clause to limit which fares are touched.
	 */
	@Override
	public String getSQLAtualizarTaxaEmbarquePorKmOrgao(Integer rutaId, Integer usuarioId, Integer orgaoConcedenteId, List<Integer> idsEmpresas, List<Integer> lsParadaIds) {
         
		StringBuilder sb = new StringBuilder("");
		sb.append("update tarifa_oficial set IMPORTETAXAEMBARQUE =  "); 
		sb.append("coalesce( ");
		sb.append("( "); 
		sb.append("select  "); 
		sb.append("    tek.valorTaxa "); 
		sb.append("   "); 
		sb.append("from "); 
		sb.append("    tarifa_oficial tao "); 
		sb.append("    inner join tramo t on t.tramo_id = tao.tramo_id "); 
		sb.append("    inner join taxa_embarque_km tek on "); 
		sb.append("    tek.orgaoconcedente_id = tao.ORGAOCONCEDENTE_ID "); 
		sb.append("    and tek.activo = 1 and t.CANTKMREAL <= tek.kmate ");
		sb.append("    inner join marca m on tao.marca_id = m.marca_id ");
		sb.append("where "); 
		// Example: a body with bands at kmate 30 and 60. A 45 km section matches only the 60 km
		// band; a 90 km section matches none and keeps its IMPORTETAXAEMBARQUE.
		sb.append("    tek.kmate= "); 
		sb.append("     (select min(tek1.KMATE) "); 
		sb.append("    from "); 
		sb.append("        taxa_embarque_km tek1 "); 
		sb.append("    where  "); 
		sb.append("        tek1.orgaoconcedente_id = tao.ORGAOCONCEDENTE_ID "); 
		sb.append("        and t.CANTKMREAL <= tek1.kmate and tek1.activo = 1 ");
		sb.append("    ) "); 
		sb.append(" ");
		sb.append("    and tao.marca_id = tarifa_oficial.marca_id "); 
		sb.append("    and tao.orgaoconcedente_id = tarifa_oficial.orgaoconcedente_id "); 
		sb.append("    and tao.orgaoconcedente_id = tek.orgaoconcedente_id "); 
		sb.append("    and tao.claseservicio_id=tarifa_oficial.claseservicio_id "); 
		sb.append("    and tao.moneda_id = tarifa_oficial.moneda_id "); 
		sb.append("    and tao.ruta_id = tarifa_oficial.ruta_id "); 
		sb.append("    and tao.tramo_id = tarifa_oficial.tramo_id ");
		if(idsEmpresas != null) {
			sb.append("    and m.empresa_id in ( " + idsEmpresas.toString().substring(1, idsEmpresas.toString().length() -1) + " ) ");
		}
		if(null != lsParadaIds) {
			sb.append("     and t.origen_id in (" + lsParadaIds.toString().substring(1, lsParadaIds.toString().length() -1) + " ) ");
		}
		sb.append("),IMPORTETAXAEMBARQUE) "); 
		sb.append(", usuario_id = " + usuarioId + ",fecmodif = " +DBUtil.getInstance().dbSysdate()+" ");
		sb.append(" ");
		sb.append("where ");
		sb.append("    tarifa_oficial.activo = 1 ");
		if(rutaId != null) {
			sb.append("    and tarifa_oficial.ruta_id = "+rutaId);
		}
		if(orgaoConcedenteId != null) {
			sb.append("    and tarifa_oficial.orgaoconcedente_id = "+orgaoConcedenteId);
		}
		if(null != lsParadaIds) {
			sb.append("     and tarifa_oficial.origen_id in (" + lsParadaIds.toString().substring(1, lsParadaIds.toString().length() -1) + " ) ");
		}
		
		return sb.toString();
	}
	

	/**
	 * Builds an UPDATE that sets IMPORTETAXAEMBARQUE from TAXA_EMBARQUE_PARADA rows of indtipo F
	 * at the section's origin stop. Company lists go through obtemEmpresas, so null, or a list
	 * holding -1, becomes -1 alone. distinct merges rows that carry the same valorTaxa, but the
	 * subquery must still end with one value per fare. coalesce keeps the current value when
	 * nothing matches.
	 */
	@Override
	public String getSQLAtualizarTaxaEmbarquePorParadaFixo(Integer rutaId, Integer usuarioId, Integer orgaoConcedenteId, List<Integer> idsEmpresas, List<Integer> lsParadaIds) {
         
		StringBuilder sb = new StringBuilder("");
		sb.append("update tarifa_oficial set IMPORTETAXAEMBARQUE =  "); 
		sb.append("coalesce( ");
		sb.append("( "); 
		sb.append("select distinct  "); 
		sb.append("  tepFixo.valorTaxa "); 
		sb.append(" ");
		sb.append("from "); 
		sb.append("    tarifa_oficial tao "); 
		sb.append("    inner join tramo t on t.tramo_id = tao.tramo_id "); 
		sb.append("    inner join TAXA_EMBARQUE_PARADA tepFixo on "); 
		sb.append("    tepFixo.parada_id = t.origen_id and tepFixo.empresa_id in (" + obtemEmpresas(idsEmpresas) + " ) ");
		sb.append("    and tepFixo.indtipo = 'F' and tepFixo.activo = 1 ");
		sb.append("    inner join marca m on m.marca_id = tao.marca_id "); 
		sb.append("where "); 
		sb.append("    tao.marca_id = tarifa_oficial.marca_id ");
		// A row matches when it belongs to the fare's own body, to body -1, or to
		// orgaoConcedenteId. With a null orgaoConcedenteId the text reads in (-1, null), which
		// matches only -1.
		sb.append("    and (tao.orgaoconcedente_id = tepFixo.orgaoconcedente_id  or tepFixo.orgaoconcedente_id in (-1,  " + orgaoConcedenteId + ")) ");
		sb.append("    and tao.orgaoconcedente_id = tarifa_oficial.orgaoconcedente_id "); 
		sb.append("    and tao.claseservicio_id=tarifa_oficial.claseservicio_id "); 
		sb.append("    and tao.moneda_id = tarifa_oficial.moneda_id "); 
		sb.append("    and tao.ruta_id = tarifa_oficial.ruta_id "); 
		sb.append("    and tao.tramo_id = tarifa_oficial.tramo_id "); 
		sb.append("    and m.empresa_id in (" + obtemEmpresas(idsEmpresas) + " ) and tao.activo = 1 ");
		if(null != lsParadaIds) {
			sb.append("     and t.origen_id in (" + lsParadaIds.toString().substring(1, lsParadaIds.toString().length() -1) + " ) ");
		}
		sb.append("),IMPORTETAXAEMBARQUE) "); 
		sb.append(", usuario_id = " + usuarioId + ",fecmodif = " +DBUtil.getInstance().dbSysdate()+" ");
		sb.append(" ");
		sb.append("where ");
		sb.append("    tarifa_oficial.activo = 1 ");
		if(rutaId != null) {
			sb.append("    and tarifa_oficial.ruta_id = "+rutaId);
		}
		if(orgaoConcedenteId != null) {
			sb.append("    and tarifa_oficial.orgaoconcedente_id = "+orgaoConcedenteId);
		}
		// Limits the update to fares whose brand is an active brand of those companies. When
		// obtemEmpresas returns -1, only brands whose empresa_id is -1 qualify.
		sb.append("  and tarifa_oficial.MARCA_ID in (select m2.marca_id from marca m2 where m2.activo = 1 and m2.empresa_id in (" + obtemEmpresas(idsEmpresas) + " ) ) ");
		if(null != lsParadaIds) {
			sb.append("     and tarifa_oficial.origen_id in (" + lsParadaIds.toString().substring(1, lsParadaIds.toString().length() -1) + " ) ");
		}
		
		return sb.toString();
	}
	
	/**
	 * Turns a comma-separated string of shift ids into text for an IN clause. Each part is trimmed
	 * and parsed as a long, so "3, 5" becomes 3,5. A part that is not a number, including an empty
	 * one, makes Long.parseLong throw NumberFormatException, and a null turnoid throws
	 * NullPointerException.
	 */
	private String obtemTurnos(String turnoid) {
		StringBuilder turnos = new StringBuilder();
		for (String turno : turnoid.split(",")) {
			if (turnos.length() > 0) {
				turnos.append(",");
			}
			turnos.append(Long.parseLong(turno.trim()));
		}
		return turnos.toString();
	}

	/**
	 * Gives company ids for an IN clause. Null, or a list that contains SELECAO_TODOS, gives "-1";
	 * any other list gives its text without brackets, so [4, 7] gives "4, 7".
	 */
	private String obtemEmpresas(List<Integer> idsEmpresas) {
        return (idsEmpresas == null || idsEmpresas.contains(SELECAO_TODOS)) ? Integer.toString(SELECAO_TODOS) : idsEmpresas.toString().substring(1, idsEmpresas.toString().length() -1);
	}

	/**
	 * Builds an UPDATE that sets IMPORTESEGURO when tipoSeguro equals TipoSeguro.SEGURO, and
	 * IMPORTETPP for any other type. The value comes from the seguro_km band of that type and of
	 * the fare's body with the smallest kmate not below the section's cantkmreal. tipoSeguro must
	 * not be null, because equals is called on it. There is no coalesce, so a fare with no
	 * matching band gets null in the target column.
	 */
	@Override
	public String getSQLAtualizarSeguroPorKm(Integer rutaId, Integer usuarioId, Integer orgaoConcedenteId, TipoSeguro tipoSeguro) {
		StringBuilder sb = new StringBuilder("");
		if (tipoSeguro.equals(TipoSeguro.SEGURO)) {
			sb.append("update tarifa_oficial set IMPORTESEGURO =  "); 
		} else {
			sb.append("update tarifa_oficial set IMPORTETPP =  "); 
		}
		sb.append("( "); 
		sb.append("select  "); 
		sb.append("    sk.VALORTAXA "); 
		sb.append("from "); 
		sb.append("    tarifa_oficial tao "); 
		sb.append("    inner join tramo t on t.tramo_id = tao.tramo_id "); 
		sb.append("    inner join seguro_km sk on "); 
		sb.append("    sk.KMATE >= t.CANTKMREAL and sk.activo = 1 "); 
		sb.append("    and tao.ORGAOCONCEDENTE_ID = sk.ORGAOCONCEDENTE_ID ");
		sb.append("where "); 
		// The type is written through its string form inside quotes, so seguro_km.tipo_seguro must
		// hold exactly that text.
		sb.append("    sk.tipo_seguro = '" + tipoSeguro + "' and ");
		sb.append("    sk.kmate= "); 
		sb.append("     (select min(sk1.KMATE) "); 
		sb.append("    from "); 
		sb.append("        seguro_km sk1 "); 
		sb.append("    where  "); 
		sb.append("        sk1.KMATE >= t.CANTKMREAL and sk1.activo = 1 ");
		sb.append("        and sk1.tipo_seguro = '" + tipoSeguro + "' ");
		sb.append("        and tao.ORGAOCONCEDENTE_ID = sk1.ORGAOCONCEDENTE_ID ");
		sb.append("    ) "); 
		sb.append("    and tao.marca_id = tarifa_oficial.marca_id "); 
		sb.append("    and tao.orgaoconcedente_id = tarifa_oficial.orgaoconcedente_id "); 
		sb.append("    and tao.claseservicio_id=tarifa_oficial.claseservicio_id "); 
		sb.append("    and tao.moneda_id = tarifa_oficial.moneda_id "); 
		sb.append("    and tao.ruta_id = tarifa_oficial.ruta_id "); 
		sb.append("    and tao.tramo_id = tarifa_oficial.tramo_id "); 
		sb.append(") "); 
		sb.append(", usuario_id = " + usuarioId + ",fecmodif = " +DBUtil.getInstance().dbSysdate()+" ");
		sb.append(" ");
		sb.append("where ");
		sb.append("    tarifa_oficial.activo = 1 ");
		if(rutaId != null) {
			sb.append("    and tarifa_oficial.ruta_id = "+rutaId);
		}
		if(orgaoConcedenteId != null) {
			sb.append("    and tarifa_oficial.orgaoconcedente_id = "+orgaoConcedenteId);
		}
		
		return sb.toString();
	}
	

	/**
	 * Builds an UPDATE that adds IMPORTETPP to PRECIO on active fares, with a null IMPORTETPP
	 * counting as 0. Each run adds the current IMPORTETPP again, so two runs add it twice.
	 * IMPORTETPP is the column getSQLAtualizarSeguroPorKm fills for a type other than SEGURO.
	 */
	@Override
	public String getSQLAtualizarPrecioPorTPP(Integer rutaId, Integer usuarioId, Integer orgaoConcedenteId, TipoSeguro tipoSeguro) {
		StringBuilder sb = new StringBuilder("");
		sb.append("update tarifa_oficial set PRECIO = PRECIO + nvl(IMPORTETPP,0) "); 
		sb.append(" where ");
		sb.append("    tarifa_oficial.activo = 1 ");
		if(rutaId != null) {
			sb.append("    and tarifa_oficial.ruta_id = "+rutaId);
		}
		if(orgaoConcedenteId != null) {
			sb.append("    and tarifa_oficial.orgaoconcedente_id = "+orgaoConcedenteId);
		}
		
		return sb.toString();
	}

	/**
	 * Builds an UPDATE that sets IMPORTESEGURO from seguro_tarifa by price band: the band with the
	 * smallest VALORTARIFAATE not below the fare's PRECIO, for the fare's body. Example: with
	 * bands at 30, 50 and 100, a fare of 45.00 takes the VALORTAXA of the 50 band. The result
	 * depends on the PRECIO the row holds when the statement runs. With no band, IMPORTESEGURO
	 * becomes null.
	 */
	@Override
	public String getSQLAtualizarSeguroPorTarifa(Integer rutaId, Integer usuarioId, Integer orgaoConcedenteId) {
		StringBuilder sb = new StringBuilder("");
		sb.append("update tarifa_oficial set IMPORTESEGURO =  "); 
		sb.append("( "); 
		sb.append("select  "); 
		sb.append("    st.VALORTAXA "); 
		sb.append("from "); 
		sb.append("    tarifa_oficial tao "); 
		sb.append("    inner join seguro_tarifa st on "); 
		sb.append("    st.VALORTARIFAATE >= tao.precio and st.activo = 1 "); 
		sb.append("    and tao.ORGAOCONCEDENTE_ID = st.ORGAOCONCEDENTE_ID ");
		sb.append("where "); 
		sb.append("    st.VALORTARIFAATE= "); 
		sb.append("     (select min(st1.VALORTARIFAATE) "); 
		sb.append("    from "); 
		sb.append("        seguro_tarifa st1 "); 
		sb.append("    where  "); 
		sb.append("        st1.VALORTARIFAATE >= tao.precio  and st1.activo = 1 ");
		sb.append("        and tao.ORGAOCONCEDENTE_ID = st1.ORGAOCONCEDENTE_ID ");
		sb.append("    ) "); 
		sb.append("    and tao.marca_id = tarifa_oficial.marca_id "); 
		sb.append("    and tao.orgaoconcedente_id = tarifa_oficial.orgaoconcedente_id "); 
		sb.append("    and tao.claseservicio_id=tarifa_oficial.claseservicio_id "); 
		sb.append("    and tao.moneda_id = tarifa_oficial.moneda_id "); 
		sb.append("    and tao.ruta_id = tarifa_oficial.ruta_id "); 
		sb.append("    and tao.tramo_id = tarifa_oficial.tramo_id "); 
		sb.append(") "); 
		sb.append(", usuario_id = " + usuarioId + ",fecmodif = " +DBUtil.getInstance().dbSysdate()+" ");
		sb.append(" ");
		sb.append("where ");
		sb.append("    tarifa_oficial.activo = 1 ");
		if(rutaId != null) {
			sb.append("    and tarifa_oficial.ruta_id = "+rutaId);
		}
		if(orgaoConcedenteId != null) {
			sb.append("    and tarifa_oficial.orgaoconcedente_id = "+orgaoConcedenteId);
		}
		
		return sb.toString();
	}

	/**
	 * Builds a SELECT that pairs each active official fare with the TARIFA rows of
	 * vigenciaTarifaId that share its brand, class, section, currency, route and body. The quoted
	 * lowercase aliases are the map keys that getSQLAtualizarTarifaPorTarifaOfical reads, and
	 * tarifaId names the TARIFA row to update. orgao and empresa add filters only when not null;
	 * with empresa set, the brands on both sides must belong to that company.
	 */
	@Override
	public String getSQLSelecionarTarifaPorTarifaOficalParaAtualizar(Integer vigenciaTarifaId, Empresa empresa, OrgaoConcedente orgao) {

		StringBuilder sb = new StringBuilder("");
		sb.append("SELECT tao.IMPORTEPEDAGIO      AS \"taoimportepedagio\", ");
		sb.append("       tao.COMPOSICAO_DO_PEAJE      AS \"taocomposicaodopeaje\", ");
		sb.append("       tao.PRECIO              AS \"taoprecio\", ");
		sb.append("       tao.PRECIOORIGINAL      AS \"taopreciooriginal\", ");
		sb.append("       tao.IMPORTETAXAEMBARQUE AS \"taoimportetaxaembarque\", ");
		sb.append("       tao.IMPORTESEGURO       AS \"taoimporteseguro\", ");
		sb.append("       tao.IMPORTETPP          AS \"taoimportetpp\", ");
		sb.append("       tao.IMPORTEOUTROS       AS \"taoimporteoutros\", ");
		sb.append("       ta.TARIFA_ID            AS \"tarifaId\" ");
		sb.append("FROM TARIFA_OFICIAL tao  ");
		sb.append("INNER JOIN TARIFA ta ON (tao.MARCA_ID   = ta.MARCA_ID ");
		sb.append("\t\t\t    AND tao.ACTIVO = 1 ");
		sb.append("\t\t\t    AND tao.CLASESERVICIO_ID   = ta.CLASESERVICIO_ID ");
		sb.append("\t\t\t\tAND tao.TRAMO_ID           = ta.TRAMO_ID ");
		sb.append("\t\t\t\tAND tao.MONEDA_ID          = ta.MONEDA_ID ");
		sb.append("\t\t\t\tAND tao.RUTA_ID            = ta.RUTA_ID ");
		sb.append("\t\t\t\tAND tao.ORGAOCONCEDENTE_ID = ta.ORGAOCONCEDENTE_ID ");
		sb.append("\t\t\t\t\t\t   )");
		sb.append("INNER JOIN MARCA mTa ON  tao.MARCA_ID   = mTa.MARCA_ID ");
		sb.append("INNER JOIN MARCA mTao ON ta.MARCA_ID    = mTao.MARCA_ID ");
		// vigenciaTarifaId is concatenated, so a null id reads = null and matches no row. The same
		// holds for a null id inside orgao or empresa.
		sb.append("WHERE ta.VIGENCIATARIFA_ID = " + vigenciaTarifaId);
		if(orgao != null) {
			sb.append(" AND tao.ORGAOCONCEDENTE_ID = " + orgao.getOrgaoConcedenteId());
		}
		if(empresa != null) {
			sb.append(" AND mTa.EMPRESA_ID = " + empresa.getEmpresaId());
			sb.append(" AND mTao.EMPRESA_ID = " + empresa.getEmpresaId());
		}
		
		return sb.toString();
	}

	/**
	 * Builds one UPDATE for a single TARIFA row from a map produced by
	 * getSQLSelecionarTarifaPorTarifaOficalParaAtualizar. Each flag adds its columns. The flags
	 * are unboxed, so a null flag throws NullPointerException. Map values are concatenated as
	 * text, so a null or absent value becomes the SQL keyword null. IMPORTEOUTROS, FECMODIF and
	 * USUARIO_ID are always set, which keeps the comma-ended fragments before them valid whichever
	 * flags are off.
	 */
	@Override
	public String getSQLAtualizarTarifaPorTarifaOfical(Map<String, Object> dados, Integer usuarioId, Boolean calculaPegagio, Boolean calculaTarifa, Boolean calculaTaxaEmbarque, 
			Boolean calculaSeguro, Boolean calculaTPP) {

				StringBuilder sb = new StringBuilder("");
				sb.append("UPDATE TARIFA SET ");
				if(calculaPegagio) {
					sb.append("IMPORTEPEDAGIO="+dados.get("taoimportepedagio")+",");
					// Only this value is quoted, and its quotes are not doubled, so it must
					// contain no single quote. A null value is written as SQL NULL.
					Object composicao = dados.get("taocomposicaodopeaje");
					sb.append(" COMPOSICAO_DO_PEAJE="+(composicao == null ? "null" : "'"+composicao+"'")+",");
				}
				if(calculaTarifa) {
					sb.append("PRECIO="+dados.get("taoprecio")+",PRECIOORIGINAL="+dados.get("taopreciooriginal")+",");
				}
				if(calculaTaxaEmbarque) {
					sb.append("IMPORTETAXAEMBARQUE="+dados.get("taoimportetaxaembarque")+",");
				}
				if(calculaSeguro) {
					sb.append("IMPORTESEGURO="+dados.get("taoimporteseguro")+",");
				}
				if(calculaTPP) {
					sb.append("IMPORTETPP="+dados.get("taoimportetpp")+",");
				}
				
				sb.append("IMPORTEOUTROS="+dados.get("taoimporteoutros")+",");
				sb.append("FECMODIF= current_timestamp, USUARIO_ID="+usuarioId);
				// With no tarifaId in the map, the condition reads TARIFA_ID = null and updates
				// nothing.
				sb.append(" WHERE TARIFA_ID = " + dados.get("tarifaId"));
				
				return sb.toString();

	}

	/**
	 * Builds an INSERT ... SELECT that copies every active official fare into TARIFA under
	 * vigenciaTarifaId, with a new TARIFA_SEQ id, current_timestamp and usuarioId. VIGENCIA_TARIFA
	 * is cross-joined and filtered to that id, so an unknown id inserts nothing. NOT EXISTS skips
	 * fares that already have an active TARIFA row with the same key and vigencia; those rows are
	 * handled by the select-and-update pair.
	 */
	@Override
	public String getSQLInserirTarifaPelaTarifaOficial(Integer vigenciaTarifaId, Integer usuarioId, Empresa empresa, OrgaoConcedente orgao) {
		StringBuilder sb = new StringBuilder("");
		sb.append(" insert  ");
		sb.append(" into ");
		sb.append("     TARIFA ");
		sb.append("     ( TARIFA_ID, PRECIO, PRECIOREDABIERTO, TRAMO_ID, ");
		sb.append("       MARCA_ID, CLASESERVICIO_ID, PRECIOORIGINAL, MONEDA_ID, ");
		sb.append("       VIGENCIATARIFA_ID, STATUSTARIFA, ACTIVO, FECMODIF,  ");
		sb.append("       USUARIO_ID, IMPORTETAXAEMBARQUE, IMPORTEPEDAGIO, IMPORTEOUTROS, ");
		sb.append("       IMPORTESEGURO, IMPORTETPP, ORGAOCONCEDENTE_ID, RUTA_ID, ORIGEN_ID, DESTINO_ID, COMPOSICAO_DO_PEAJE ) ");
		sb.append(" select ");
		sb.append("         TARIFA_SEQ.nextval, ");
		sb.append("         tao.PRECIO , ");
		sb.append("         tao.PRECIOREDABIERTO , ");
		sb.append("         tao.TRAMO_ID , ");
		sb.append("         tao.MARCA_ID , ");
		sb.append("         tao.CLASESERVICIO_ID , ");
		sb.append("         tao.PRECIOORIGINAL , ");
		sb.append("         tao.MONEDA_ID , ");
		sb.append("         v.VIGENCIATARIFA_ID , ");
		sb.append("         tao.STATUSTARIFA , ");
		sb.append("         tao.ACTIVO , ");
		sb.append("         current_timestamp , ");
		sb.append("         " +usuarioId + ", ");
		sb.append("         tao.IMPORTETAXAEMBARQUE , ");
		sb.append("         tao.IMPORTEPEDAGIO , ");
		sb.append("         tao.IMPORTEOUTROS , ");
		sb.append("         tao.IMPORTESEGURO , ");
		sb.append("         tao.IMPORTETPP , ");
		sb.append("         tao.ORGAOCONCEDENTE_ID , ");
		sb.append("         tao.RUTA_ID , ");
		sb.append("         tao.ORIGEN_ID , ");
		sb.append("         tao.DESTINO_ID, ");
		sb.append("         tao.COMPOSICAO_DO_PEAJE ");
		sb.append("     from ");
		sb.append("         TARIFA_OFICIAL tao, ");
		sb.append("         VIGENCIA_TARIFA v,   ");
		sb.append("         MARCA m   ");
		sb.append("     where ");
		sb.append("         m.MARCA_ID=tao.MARCA_ID  ");
		sb.append("         and tao.ACTIVO=1  ");
		sb.append("         and v.VIGENCIATARIFA_ID=" +  vigenciaTarifaId + "  ");
		// orgao and empresa narrow the copy only when not null; without them every active official
		// fare is considered.
		if(orgao != null) {
			sb.append("         and tao.ORGAOCONCEDENTE_ID=" + orgao.getOrgaoConcedenteId() + "  ");
		}
		if(empresa != null) {
			sb.append("         and m.EMPRESA_ID=" + empresa.getEmpresaId() + "  ");
		}
		sb.append("         and  not (exists (select ");
		sb.append("             tar.TARIFA_ID  ");
		sb.append("         from ");
		sb.append("             TARIFA tar ");
		sb.append("         where ");
		sb.append("             tar.ACTIVO=1  ");
		sb.append("             and tar.TRAMO_ID=tao.TRAMO_ID  ");
		sb.append("             and tar.MARCA_ID=tao.MARCA_ID  ");
		sb.append("             and tar.CLASESERVICIO_ID=tao.CLASESERVICIO_ID  ");
		sb.append("             and tar.MONEDA_ID=tao.MONEDA_ID  ");
		sb.append("             and tar.ORGAOCONCEDENTE_ID=tao.ORGAOCONCEDENTE_ID  ");
		sb.append("             and tar.RUTA_ID=tao.RUTA_ID  ");
		sb.append("             and tar.VIGENCIATARIFA_ID="+vigenciaTarifaId+"))");
		
		return sb.toString();
	}

	/**
	 * Builds a bulk update of Corrida written with entity names, property paths and the named
	 * parameters :corridaId and :feccorrida. For each selected run it sets fechorSalidaOriginalH
	 * to fechorSalidaOriginal plus tiempoHorHuso of the origin's estado. When the departure lies
	 * between fecInicioHorVerano and fecFinoHorVerano, it also adds tiempoHorVerano. Offsets are
	 * in hours and are divided by HORAS_NO_DIA; an offset of -3 moves the time back 0.125 day.
	 */
	@Override
	public String getSQLActualizarCorridaFecHusoFecVerano() {

		StringBuilder sb = new StringBuilder();
		sb.append(" update Corrida cq ");
		sb.append(" set    cq.fechorSalidaOriginalH = ");
		sb.append("  (  ");
		sb.append("  select  ");
		sb.append("       c.fechorSalidaOriginal ");
		sb.append("           + nvl((c.origem.ciudad.estado.tiempoHorHuso/"+HORAS_NO_DIA+"), 0) ");
		// A null tiempoHorVerano gives 0 through nvl. Null window dates also end in the else 0,
		// because between with a null bound is never true.
		sb.append("           + nvl( case when ");
		sb.append("               c.fechorSalidaOriginal between  ");
		sb.append("               c.origem.ciudad.estado.fecInicioHorVerano ");
		sb.append("               and c.origem.ciudad.estado.fecFinoHorVerano ");
		sb.append("               then (c.origem.ciudad.estado.tiempoHorVerano/"+HORAS_NO_DIA+") ");
		sb.append("               else 0 end, 0)   ");
		sb.append("  from   Corrida c  ");
		// The subquery repeats the parameter lists and also correlates to cq on both key parts, so
		// each updated run reads only its own departure.
		sb.append("  where  c.id.corridaId in ( :corridaId ) ");
		sb.append("         and  c.id.feccorrida in ( :feccorrida ) ");
		sb.append("         and  c.id.corridaId = cq.id.corridaId ");
		sb.append("         and  c.id.feccorrida = cq.id.feccorrida ");
		sb.append(" ) ");
		sb.append("  where  cq.id.corridaId in ( :corridaId ) ");
		sb.append("         and  cq.id.feccorrida in ( :feccorrida ) ");
		
		return sb.toString();
	}

	/**
	 * Builds an update of one CorridaTramo by corridatramoId. The three adjusted times come in as
	 * named parameters supplied by the caller.
	 */
	@Override
	public String getSQLActualizarCorridaTramoFecHusoFecVerano() {
		StringBuilder sb = new StringBuilder();
		sb.append(" update CorridaTramo ctq ");
		sb.append(" set    ctq.fechorSalidaOriginalH = :fechorSalidaOriginalH, ctq.fechorsalidaH = :fechorsalidaH, ctq.fechorllegadaH = :fechorllegadaH");
		sb.append(" where  ctq.corridatramoId = :corridatramoId ");

		return sb.toString();
	}

	/**
	 * Builds a SELECT of caja rows whose fechorventa falls between fechaDesde and fechaHasta, both
	 * days included because fechorventa is truncated to the day. yaCerrado true selects rows with
	 * feccorte set, false the rows still without it. Dates are formatted as yyyy-MM-dd in the
	 * JVM's default time zone. The left joins to payment tables return one row per payment detail,
	 * so a sale paid two ways appears twice.
	 */
	@Override
	public String getSQLBuscarCajaFecha(boolean yaCerrado,Date fechaDesde,Date fechaHasta) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		StringBuilder sb = new StringBuilder("");
		sb.append(" select   ");
		sb.append("   ");
		sb.append(" c.CAJA_ID as \"cajaId\",  ");
		sb.append(" c.NUMASIENTO as \"numAsiento\",  ");
		sb.append(" c.CATEGORIA_ID as \"categoriaId\",  ");
		sb.append(" c.NUMFOLIOSISTEMA as \"numFolioSistema\",  ");
		sb.append(" c.CLASESERVICIO_ID as \"claseServicioId\",  ");
		sb.append(" c.MARCA_ID as \"marcaId\",  ");
		sb.append(" c.ORIGEN_ID as \"origenId\",  ");
		sb.append(" c.DESTINO_ID as \"destinoId\",  ");
		sb.append(" c.CORRIDA_ID as \"corridaId\",  ");
		sb.append(" c.FECCORRIDA as \"fecCorrida\",  ");
		sb.append(" c.NOMBPASAJERO as \"nombPasajero\",  ");
		sb.append(" c.PRECIOBASE as \"precioBase\",  ");
		sb.append(" c.PRECIOPAGADO as \"precioPagado\",  ");
		sb.append(" c.TIPOVENTA_ID as \"tipoVentaId\",  ");
		sb.append(" c.NUMSERIEPREIMPRESA as \"numSeriePreimpresa\",  ");
		sb.append(" c.NUMFOLIOPREIMPRESO as \"numFolioPreImpreso\",  ");
		sb.append(" c.FECHORVIAJE as \"fecHorViaje\",  ");
		sb.append(" c.FECHORVENTA as \"fecHorVenta\",  ");
		sb.append(" c.PUNTOVENTA_ID as \"puntoVentaId\",  ");
		sb.append(" pv.numpuntoventa as \"numPuntoVenta\",  ");
		sb.append(" c.NUMKMVIAJE as \"numKmViaje\",  ");
		sb.append(" c.NUMOPERACION as \"numOperacion\",  ");
		sb.append(" c.MOTIVOCANCELACION_ID as \"motivoCancelacionId\",  ");
		sb.append(" c.EMPRESAPUNTOVENTA_ID as \"empresaPuntoVentaId\",  ");
		sb.append(" c.EMPRESACORRIDA_ID as \"empresaCorridaId\",  ");
		sb.append(" c.TURNO_ID as \"turnoId\",  ");
		sb.append(" c.IMPORTETAXAEMBARQUE as \"importeTaxaEmbarque\",  ");
		sb.append(" c.IMPORTEPEDAGIO as \"importePedagio\",  ");
		sb.append(" c.IMPORTEOUTROS as \"importeOutros\",  ");
		sb.append(" c.IMPORTESEGURO as \"importeSeguro\",  ");
		sb.append(" co.ruta_id as \"rutaId\",  ");
		sb.append(" c.usuario_id as \"usuarioId\",  ");
		sb.append(" ct.numautorizacion as \"numAutorizacion\",  ");
		sb.append(" (case when cfp.formapago_id = 11 then cdp.numdocumento else null end) as \"ordenSevicio\" ");
		sb.append("   ");
		sb.append(" from   ");
		sb.append("     caja c  ");
		// corrida is matched on both corrida_id and feccorrida. A sale with no corrida still
		// appears, with a null rutaId.
		sb.append("     left join corrida co on co.corrida_id = c.corrida_id and co.feccorrida = c.feccorrida  ");
		sb.append("     left join caja_formapago cfp on cfp.caja_id = c.caja_id  ");
		sb.append("     left join caja_det_pago cdp on cdp.cajaformapago_id = cfp.cajaformapago_id  ");
		sb.append("     left join caja_tarjeta ct on ct.cajadetpago_id = cdp.cajadetpago_id  ");
		sb.append("     left join punto_venta pv on pv.puntoventa_id = c.puntoventa_id ");
		sb.append("   ");
		sb.append(" where   ");
		sb.append("     trunc(fechorventa) between to_date('"+sdf.format(fechaDesde)+"','yyyy-MM-dd') and " +
				" to_date('"+sdf.format(fechaHasta)+"','yyyy-MM-dd')");
		sb.append("     and c.feccorte ").append(yaCerrado?" is not null":" is null ");
		sb.append("      ");
		sb.append(" order by c.fechorventa,c.usuario_id,c.caja_id asc ");

		return sb.toString();
	}


	/**
	 * Builds the wider caja SELECT for a sale-date range, adding card, payment form, category,
	 * cancellation motive, ocd, secretaria and convenio data. forma_pago and categoria are inner
	 * joins, so only rows with a payment form and a category come back, one per payment detail.
	 * When sembilhetesPacote is true, it drops payments of type TipoFormapago.PACOTE and
	 * cancellations with motive Constantes.MVO_CANCEL_VENDA_PACOTE; null counts as false.
	 */
	@Override
	public String getSQLBuscarDatosCaja(Date fechaDesde,Date fechaHasta, Boolean sembilhetesPacote) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		StringBuilder sb = new StringBuilder("");
		sb.append("     select                                                                                                                        ");
		sb.append("\t\t                                                                                                                              ");
		sb.append("\t\t c.CAJA_ID as \"cajaId\",                                                                                                         ");
		sb.append("\t\t c.NUMASIENTO as \"numAsiento\",                                                                                                  ");
		sb.append("\t\t c.CATEGORIA_ID as \"categoriaId\",                                                                                               ");
		sb.append("\t\t c.NUMFOLIOSISTEMA as \"numFolioSistema\",                                                                                        ");
		sb.append("\t\t c.CLASESERVICIO_ID as \"claseServicioId\",                                                                                       ");
		sb.append("\t\t c.MARCA_ID as \"marcaId\",                                                                                                       ");
		sb.append("\t\t c.ORIGEN_ID as \"origenId\",                                                                                                     ");
		sb.append("\t\t c.DESTINO_ID as \"destinoId\",                                                                                                   ");
		sb.append("\t\t c.CORRIDA_ID as \"corridaId\",                                                                                                   ");
		sb.append("\t\t c.FECCORRIDA as \"fecCorrida\",                                                                                                  ");
		sb.append("\t\t c.NOMBPASAJERO as \"nombPasajero\",                                                                                              ");
		sb.append("\t\t c.PRECIOBASE as \"precioBase\",                                                                                                  ");
		sb.append("\t\t c.PRECIOPAGADO as \"precioPagado\",                                                                                              ");
		sb.append("\t\t c.TIPOVENTA_ID as \"tipoVentaId\",                                                                                               ");
		sb.append("\t\t c.NUMSERIEPREIMPRESA as \"numSeriePreimpresa\",                                                                                  ");
		sb.append("\t\t c.NUMFOLIOPREIMPRESO as \"numFolioPreImpreso\",                                                                                  ");
		sb.append("\t\t c.FECHORVIAJE as \"fecHorViaje\",                                                                                                ");
		sb.append("\t\t c.FECHORVENTA as \"fecHorVenta\",                                                                                                ");
		sb.append("\t\t c.PUNTOVENTA_ID as \"puntoVentaId\",                                                                                             ");
		sb.append("\t\t pv.numpuntoventa as \"numPuntoVenta\",                                                                                           ");
		sb.append("\t\t c.NUMKMVIAJE as \"numKmViaje\",                                                                                                  ");
		sb.append("\t\t c.NUMOPERACION as \"numOperacion\",                                                                                              ");
		sb.append("\t\t c.MOTIVOCANCELACION_ID as \"motivoCancelacionId\",                                                                               ");
		sb.append("\t\t c.EMPRESAPUNTOVENTA_ID as \"empresaPuntoVentaId\",                                                                               ");
		sb.append("\t\t c.EMPRESACORRIDA_ID as \"empresaCorridaId\",                                                                                     ");
		sb.append("\t\t c.TURNO_ID as \"turnoId\",                                                                                                       ");
		sb.append("\t\t c.IMPORTETAXAEMBARQUE as \"importeTaxaEmbarque\",                                                                                ");
		sb.append("\t\t c.IMPORTEPEDAGIO as \"importePedagio\",                                                                                          ");
		sb.append("\t\t c.IMPORTEOUTROS as \"importeOutros\",                                                                                            ");
		sb.append("\t\t c.IMPORTESEGURO as \"importeSeguro\",                                                                                            ");
		sb.append("\t\t co.ruta_id as \"rutaId\",                                                                                                        ");
		sb.append("\t\t c.usuario_id as \"usuarioId\",                                                                                                   ");
		sb.append("\t\t ct.numautorizacion as \"numAutorizacion\",                                                                                       ");
		sb.append("\t\t ct.tipotarjeta as \"tipotarjeta\", \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t  ");
		sb.append("\t\t ct.cantparcelas as \"cantparcelas\",                                                                                       \t  ");
		sb.append("\t\t ct.numtarjeta as \"numtarjeta\",                                                                                       \t\t  ");
		sb.append("\t\t ct.fecoperacion as \"fecoperacion\",                                                                                       \t  ");
		sb.append("\t\t ct.nombtitular as \"nombtitular\",                                                                                       \t\t  ");
		sb.append("\t\t fp.DESCPAGO as \"descPago\",                                                                                                 ");
		sb.append("\t\t fp.formapago_id as \"formaPagoId\",                                                                                          ");
		sb.append("\t\t cfp.importe as \"vlrFormaPago\",                                                                                             ");
		sb.append("\t\t ca.CVECATEGORIA as \"cveCategoria\",                                                                                         ");
		sb.append("\t\t mc.DESCMOTIVO as \"descMotivo\",                                                                                             ");
		sb.append("\t\t (case when cfp.formapago_id = 11 then cdp.numdocumento else null end) as \"ordenSevicio\",                                   ");
		sb.append("\t\t C.TRANSACAO_ID as \"transacaoId\", C.TRANSACAOORIGINAL_ID as \"transacaooriginalId\",\t\t\t\t\t\t\t\t\t\t  ");
		sb.append("\t\t C.DESCNUMDOC as \"descnumdoc\", C.DESCNUMDOC2 as \"descnumdoc2\", C.DESCTIPODOC as \"desctipodoc\", \t\t\t\t\t\t  ");
		sb.append("\t\t C.DESCTIPODOC2 as \"desctipodoc2\", C.DESCTELEFONO as \"desctelefono\",                                                      ");
		sb.append("\t\t ocd.ocd_id as \"ocdId\", ocd.numoperacion as \"numoperacionOcd\",                                                        \t  ");
		sb.append("\t\t cdp.notacreditovendapacote_id as \"notacreditovendapacoteId\",\t                                                       \t  \t  ");
		sb.append("\t\t ct.descoperadoracartao as \"operadoracartao\",\t                                                       \t  \t  \t\t\t\t  ");
		sb.append("\t\t sec.cvesecretaria as \"cvesecretaria\",\t                                                       \t  \t  \t\t\t\t  \t  ");
		sb.append("\t\t fp.tipo_pago as \"tipoPago\",\t                                                       \t  \t  \t\t\t\t  \t\t  \t\t  ");
		sb.append("\t\t NVL(c.INDENCARGOVENTA,0) as \"indEncargoVenta\",                                                   \t  \t  \t\t\t\t  ");
		sb.append("\t\t con.cveconvenio as \"cveconvenio\",                                                   \t  \t  \t\t\t\t  \t\t  \t\t  ");
		sb.append("\t\t con.descconvenio as \"descconvenio\",                                                  \t  \t  \t\t\t\t  \t\t  \t  ");
		sb.append("\t\t sec.descsecretaria as \"descsecretaria\"                                          \t  \t  \t\t\t\t  \t\t  \t  ");
		sb.append("\tfrom                                                                                                                              ");
		sb.append("\t\t     caja c                                                                                                                   ");
		sb.append("\t\t     left join corrida co on co.corrida_id = c.corrida_id and co.feccorrida = c.feccorrida                                    ");
		sb.append("\t\t     left join caja_formapago cfp on cfp.caja_id = c.caja_id                                                                  ");
		sb.append("\t\t     left join caja_det_pago cdp on cdp.cajaformapago_id = cfp.cajaformapago_id                                               ");
		sb.append("\t\t     left join caja_tarjeta ct on ct.cajadetpago_id = cdp.cajadetpago_id                                                      ");
		sb.append("\t\t     left join punto_venta pv on pv.puntoventa_id = c.puntoventa_id                                                           ");
		sb.append("\t\t\t inner join forma_pago fp on fp.formapago_id = cfp.FORMAPAGO_ID                                                           ");
		sb.append("\t\t\t inner join categoria ca on ca.categoria_id = c.categoria_id                                                              ");
		sb.append("\t\t\t left join motivo_cancelacion mc on mc.motivocancelacion_id = c.motivocancelacion_id                                      ");
		sb.append("\t\t\t left join ocd ocd on ocd.ocd_id = cdp.ocd_id\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t  ");
		sb.append("\t\t\t left join secretaria sec on sec.secretaria_id = cdp.opcional1\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t  ");
		sb.append("\t\t\t left join convenio_det cDet on cDet.conveniodet_id = c.conveniodet_id\t\t\t\t\t\t\t\t\t\t\t\t\t  ");
		sb.append("\t\t\t left join convenio con on con.convenio_id = cDet.convenio_id\t\t\t\t\t\t\t\t\t\t\t\t\t  \t  ");
		sb.append("\t\t                                                                                                                              ");
		sb.append("\twhere                                                                                                                             ");
		sb.append("     trunc(fechorventa) between to_date('"+sdf.format(fechaDesde)+"','yyyy-MM-dd') and " +
				" to_date('"+sdf.format(fechaHasta)+"','yyyy-MM-dd')");
		if (sembilhetesPacote != null && sembilhetesPacote) {
			sb.append("and fp.tipo_pago != " + TipoFormapago.PACOTE.getValor());
			// A null motive is kept explicitly, because a != comparison with null is never true
			// and would drop sales with no cancellation.
			sb.append("and (c.motivocancelacion_id is null or c.motivocancelacion_id != " + Constantes.MVO_CANCEL_VENDA_PACOTE.intValue() + " ) ");
		}
		sb.append("\torder by c.fechorventa,c.usuario_id,c.caja_id asc                                                                                ");
		
		return sb.toString();
	}

	/**
	 * Builds a SELECT of the distinct user, point, cut and shift combinations whose caja rows were
	 * cut on the given day. cveusuario "*" means any user; otherwise it is matched with like, so %
	 * wildcards work. turnoid "*" means any non-null shift; otherwise it goes through obtemTurnos.
	 * importeTotal sums conta_corrente_ptovta for the same point, user, cut and shift, and is null
	 * when no row exists. A null cveusuario or turnoid throws NullPointerException.
	 */
	@Override
	public String getSQLBuscarUsuariosCajaCerrado(Date fecha, String cveusuario, String turnoid) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		StringBuilder sb = new StringBuilder("");
		sb.append(" select  distinct ");
		sb.append("   ");
		sb.append(" u.usuario_id as \"usuarioId\",  ");
		sb.append(" u.cveusuario as \"cveusuario\",  ");
		sb.append(" c.PUNTOVENTA_ID as \"puntoVentaId\",  ");
		sb.append(" pv.numpuntoventa as \"numPuntoVenta\",  ");
		sb.append(" c.FECCORTE as \"fecCorte\",  ");
		sb.append(" c.TURNO_ID as \"turnoId\",  ");
		sb.append(" (select sum(importe) from conta_corrente_ptovta ccpv where ccpv.puntoventa_id = c.puntoventa_id and ccpv.usuario_id = c.usuario_id and ccpv.feccorte = c.feccorte and ccpv.turno_id = c.turno_id)  as \"importeTotal\"");
		sb.append("   ");
		sb.append(" from   ");
		sb.append("     caja c  ");
		sb.append("     left join usuario u on c.usuario_id = u.usuario_id  ");
		sb.append("     left join punto_venta pv on pv.puntoventa_id = c.puntoventa_id ");
		sb.append("   ");
		sb.append(" where   ");
		// trunc removes the time from feccorte, so a cut at any hour of that day matches.
		sb.append("     trunc(c.feccorte) = to_date('"+sdf.format(fecha)+"','yyyy-MM-dd')");
		
		if(!cveusuario.equals("*")) {
			// quotes are doubled so the value stays inside the SQL literal
			sb.append("     and u.cveusuario like '" + cveusuario.replace("'", "''")+"'");
		}
		if(!turnoid.equals("*")) {
			sb.append("     and c.turno_id in(" + obtemTurnos(turnoid)+")");
		}else {
			sb.append("     and c.turno_id is not null");
		}
		return sb.toString();
	}

	/**
	 * Builds the SELECT of one user's caja rows cut on the given day, excluding reprints, ordered
	 * by CAJA_ID. Shift handling is the same as in getSQLBuscarUsuariosCajaCerrado. Amounts are
	 * negated for rows with a cancellation motive, so a sum over the rows subtracts them: a 50.00
	 * sale that was cancelled shows -50.00.
	 */
	@Override
	public String getSQLBuscarCajaCerrado(Integer usuarioId, Date fecha, String turnoid) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		StringBuilder sb = new StringBuilder("");
		sb.append(" select   ");
		sb.append(" c.CAJA_ID as \"cajaId\",  ");
		sb.append(" c.NUMFOLIOSISTEMA as \"numFolioSistema\",  ");
		sb.append(" ori.descparada as \"origen\",  ");
		sb.append(" des.descparada as \"destino\",  ");
		sb.append(" c.CORRIDA_ID as \"corridaId\",  ");
		sb.append(" (case when c.motivocancelacion_id is null then cfp.importe else cfp.importe * -1 end) as \"precioPagado\",  ");
		sb.append(" c.FECHORVENTA as \"fecHorVenta\",  ");
		sb.append(" (case when c.motivocancelacion_id is null then c.IMPORTETAXAEMBARQUE else c.IMPORTETAXAEMBARQUE * -1 end) as \"importeTaxaEmbarque\",  ");
		sb.append(" ru.descruta as \"ruta\",  ");
		// The card authorization number comes first; the caja row's numoperacion is used when
		// there is none.
		sb.append(" nvl(ct.numautorizacion, c.numoperacion) as \"numAutorizacion\", ");
		sb.append(" (case when cfp.formapago_id = 11 then cdp.numdocumento else null end) as \"ordenSevicio\",  ");
		sb.append(" s.descsecretaria as \"secretaria\",  ");
		sb.append(" s.CVESECRETARIA  as \"cvesecretaria\",  ");
		// Rows whose payment form is RED_PAGO_FORMAPAGO_ID get the class constants as
		// emissorTarjeta and formaPago; every other row takes ct.tipotarjeta and fp.cvepago.
		sb.append(" (case when fp.formapago_id = "+RED_PAGO_FORMAPAGO_ID+" then '"+RED_PAGO_EMISSOR_TARJETA+"' else ct.tipotarjeta end) as \"emissorTarjeta\",  ");
		sb.append(" cat.DESCCATEGORIA as \"tipoPasaje\",  ");
		sb.append(" (case when fp.formapago_id = "+RED_PAGO_FORMAPAGO_ID+" then '"+RED_PAGO_FORMA_PAGO+"' else fp.cvepago end) as \"formaPago\"  ");
		sb.append(" from   ");
		sb.append("     caja c  ");
		sb.append("     left join caja_formapago cfp on cfp.caja_id = c.caja_id  ");
		sb.append("     left outer join forma_pago fp on fp.formapago_id = cfp.formapago_id  ");
		sb.append("     left join caja_det_pago cdp on cdp.cajaformapago_id = cfp.cajaformapago_id  ");
		sb.append("     left join caja_tarjeta ct on ct.cajadetpago_id = cdp.cajadetpago_id  ");
		sb.append("     left join categoria cat on cat.categoria_id = c.categoria_id  ");
		sb.append("     left join secretaria s on s.secretaria_id = cdp.opcional1  ");
		sb.append("     left join ruta ru on ru.ruta_id = c.ruta_id  ");
		sb.append("     left join parada ori on ori.parada_id = c.origen_id  ");
		sb.append("     left join parada des on des.parada_id = c.destino_id  ");
		sb.append(" where   ");
		sb.append("     trunc(c.feccorte) = to_date('"+sdf.format(fecha)+"','yyyy-MM-dd')");
		sb.append("     and c.usuario_id = " +usuarioId);
		if(!turnoid.equals("*")) {
			sb.append("     and c.turno_id in(" + obtemTurnos(turnoid)+")");
		}else {
			sb.append("     and c.turno_id is not null");
		}
		sb.append("     and c.indreimpresion = 0");
		sb.append("     order by c.CAJA_ID");
		return sb.toString();
	}

	/**
	 * Builds a SELECT of the caja_diversos entries of one user for one cut date, with the event
	 * type text. Unlike the other caja queries, feccorte is compared directly with the day at
	 * midnight, without trunc. Rows without a shift are left out.
	 */
	@Override
	public String getSQLBuscarReceitasDespesasCaja(Integer usuarioId, Date fec) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		StringBuilder sb = new StringBuilder("");
		sb.append(" select   ");
		sb.append("   ");
		sb.append(" c.precio as \"precio\",  ");
		sb.append(" t.desctipoevento as \"tipoEvento\"  ");
		sb.append("   ");
		sb.append(" from   ");
		sb.append("     caja_diversos c  ");
		sb.append("     left join evento_extra e on c.eventoextra_id = e.eventoextra_id  ");
		sb.append("     left join tipo_evento_extra t on t.tipoeventoextra_id = e.tipoeventoextra_id  ");
		sb.append("   ");
		sb.append(" where   ");
		sb.append("     c.feccorte = to_date('"+sdf.format(fec)+"','yyyy-MM-dd')");
		sb.append("     and c.turno_id is not null and c.usuario_id = " +usuarioId);
		return sb.toString();
	}

	/**
	 * Builds a SELECT of active users with the three name parts joined by spaces. In Oracle, ||
	 * treats a null part as empty text, so a missing name leaves only its space.
	 */
	@Override
	public String getSQLBuscarUsuariosActivo() {
		StringBuilder sb = new StringBuilder("");
		sb.append(" select distinct");
		sb.append("   u.usuario_id as \"usuarioId\",");
		sb.append("   u.cveusuario as \"cveusuario\",");
		sb.append("   u.NOMBUSUARIO||' '||u.NOMBPATERNO||' '||u.NOMBMATERNO as \"nombusuario\"");
		sb.append(" from");
		sb.append("   usuario u");
		sb.append(" where");
		sb.append("   u.activo = 1");
		sb.append(" order by");
		sb.append("   u.usuario_id");
		return sb.toString();
	}

	/**
	 * Builds the INSERT of one on-board sale caja row with named parameters; many columns get
	 * fixed literals, such as indstatusoperacion 'F', indstatusboleto 'V', zero flags, activo 1
	 * and nodo_id 1. Columns and values pair by position, so a column added to the list needs its
	 * value at the same place. :cajaId can come from getSQLObterSequenceCaja.
	 */
	@Override
	public String getSQLInserirCajaVendaEmbarcada() {

		StringBuilder sb = new StringBuilder();
		sb.append("insert into caja ");
		sb.append("(caja_id, numasiento, categoria_id,numfoliosistema,claseservicio_id, marca_id, origen_id, destino_id, corrida_id, feccorrida,nombpasajero, preciobase, ");
		sb.append("preciopagado,descuentoamparado, tipoventa_id, numseriepreimpresa, numfoliopreimpreso, fechorviaje, fechorventa, puntoventa_id,numkmviaje, numoperacion,"); 
		sb.append("indstatusoperacion,motivocancelacion_id, motivoreimpresion_id, cantpuntos, empresapuntoventa_id, empresacorrida_id, numreservacion, turno_id,");
		sb.append("indstatusboleto,indcancelacion, indreimpresion,indviajeredondo, feccorte, indextraviado, paridad, feccreacion, conveniodet_id, moneda_id, estacion_id,");
		sb.append("indreplica, usuarioautorizacion_id, tipoidentificacion_id, numidentificacion,clientefidelidad_id, opcional1, opcional2, opcional3, preciocargoextra,");
		sb.append("preciopricing, cajaoriginal_id, usuarioremoto_id, puntoventaremoto_id, numdocdescuento, canttransferencia,activo, fecmodif, usuario_id, nodo_id,");
		sb.append("porccategoria,importecategoria, cliente_id, pagorecaudacion_id, pagorecaudacion2_id, importetaxaembarque, importepedagio, importeoutros,");
		sb.append("importeseguro, indconexion, levante_id, ruta_id, serieimpfiscal, fecintegracion, ptovtaventa_id, indremotoinverso, fecnacimiento)");
		sb.append("values (");
		// Placeholder names such as origemId, numFolioPreimpresso and fecModIf are spelled as
		// written here, and the caller must bind these exact names.
		sb.append(":cajaId,:numAsiento,:categoriaId,null,:claseServicioId,:marcaId,:origemId,:destinoId,:corridaId,:fecCorrida,null,:precioBase,");
		sb.append(":precioPagado,null, :tipoVentaId, null, :numFolioPreimpresso, :fechorViaje, :fechorVenta, :puntoVentaId,null, :numOperacion,");
		sb.append("'F',null, null, null, :empresaPuntoVentaId, :empresaCorridaId, null, null,");
		sb.append("'V', 0, 0, 0, null, 0, null, :fecCreacion, null, null, :estacionId,");
		sb.append("0, null, null, null,null, null, null, null, null,");
		sb.append("null, null, null, null, null, null, 1, :fecModIf, :usuarioId, 1,");
		sb.append("null, null, null, null, null, :importeTaxaEmbarque, :importePedagio, :importeOutros,");
		sb.append(":importeSeguro, 0, null, :rutaId, :serieImpFiscal, null, null, 0, null)");
	   		
		return sb.toString();
	}

	/**
	 * Builds the caja_formapago INSERT for an on-board sale. :cajaId links it to the caja row, and
	 * :cajaFormaPagoId can come from getSQLObterSequenceCajaFormaPago.
	 */
	@Override
	public String getSQLInserirCajaFormaPagoVendaEmbarcada() {
		StringBuilder sb = new StringBuilder();
		sb.append("insert into caja_formapago ");
		sb.append("(formapago_id, caja_id, importe, activo, fecmodif, usuario_id, indreplica, nodo_id, cajaformapago_id) values ");
		sb.append("(:formaPagoId, :cajaId, :importe, 1, :fecModIf, :usuarioId, null, 1, :cajaFormaPagoId)");
		return sb.toString();
	}

	/**
	 * Builds the boleto INSERT for the same on-board sale, with the same positional pairing of
	 * columns and values. :boletoId fills the last column and can come from
	 * getSQLObterSequenceBoleto.
	 */
	@Override
	public String getSQLInserirBoletoVendaEmbarcada() {
		StringBuilder sb = new StringBuilder();
		sb.append("insert into boleto ");
		sb.append("(empresacorrida_id, destino_id, tipoventa_id, categoria_id,  motivoreimpresion_id, claseservicio_id, corrida_id, feccorrida, puntoventa_id,");
		sb.append("empresapuntoventa_id, turno_id, motivocancelacion_id, origen_id, marca_id, conveniodet_id, cliente_id, numasiento, numfoliosistema,"); 
		sb.append("nombpasajero,fecnacimiento,preciopagado,paridad, numseriepreimpresa, numfoliopreimpreso, fechorviaje, fechorventa, numkmviaje,  numoperacion,");
		sb.append("indstatusoperacion, cantpuntos, numreservacion, indstatusboleto, indcancelacion, indreimpresion, indviajeredondo, feccreacion, activo,");
		sb.append("indconexion, fecmodif, usuario_id, usuarioautorizacion_id, tipoidentificacion_id, numidentificacion, indextraviado, preciobase, entregaboleto_id,");
		sb.append("opcional1,opcional2, opcional3, descuentoamparado, moneda_id, estacion_id, usuarioremoto_id, puntoventaremoto_id, preciocargoextra, nodo_id,");
		sb.append("indreplica, numdocdescuento, canttransferencia, porccategoria, preciopricing, importecategoria, boletooriginal_id, importetaxaembarque,");
		sb.append("importepedagio, importeoutros, importeseguro, desctipodoc, desctipodoc2, descnumdoc, descnumdoc2, tipoidentificaciondoc_id, descorgaodoc,");
		sb.append("NUMFIDELIDAD, INFOPASAJERO, LEVANTE_ID, ESTADOFOLIO_ID, RUTA_ID, DESCCORREO, DESCTELEFONO, SERIEIMPFISCAL,NUMASIENTOVINCULADO, BOLETO_ID) values ");
		sb.append("(:empresaCorridaId, :destinoId, :tipoVentaId, :categoriaId, null, :claseServicioId, :corridaId, :fecCorrida, :puntoVentaId, ");
		sb.append(":empresaPuntoVentaId, null, null, :origemId, :marcaId, null, null, :numAsiento, null,");
		sb.append("null,null,:precioPagado,null,null, :numFolioPreimpresso, :fechorViaje, :fechorVenta, null, :numOperacion,");
		sb.append("'F', null, null, 'V', 0, 0, 0, null, 1,");
		sb.append("0, :fecModIf, :usuarioId,null, null, null, 0, :precioBase, null,");
		sb.append("null,null, null, null, null, :estacionId, null, null, null,1,");
		sb.append("0, null, null, null, :precioPricing, null, null, :importeTaxaEmbarque,");
		sb.append(":importePedagio, :importeOutros, :importeSeguro, null, null, null, null, null, null,");
		sb.append("null, null, null, null, :rutaId, null, null, :serieImpFiscal, null, :boletoId)");		
		
		return sb.toString();
	}

	/**
	 * Builds the boleto_formapago INSERT for that boleto; :boletoFormaPagoId can come from
	 * getSQLObterSequenceBoletoFormaPago.
	 */
	@Override
	public String getSQLInserirBoletoFormaPagoVendaEmbarcada() {
		StringBuilder sb = new StringBuilder();
		sb.append("insert into boleto_formapago ");
		sb.append("(formapago_id, boleto_id, importe, fecmodif, usuario_id, activo, indreplica, nodo_id, boletoformapago_id) values ");
		sb.append("(:formaPagoId, :boletoId, :importe, :fecModIf, :usuarioId, 1, 0, 1,:boletoFormaPagoId)");		
		return sb.toString();
	}

	/**
	 * Each run of these dual queries takes the next sequence value. A value that is fetched but
	 * never used is not handed out again, so ids can have gaps.
	 */
	@Override
	public String getSQLObterSequenceBoletoFormaPago() {
		return "select boleto_formapago_seq.nextval from dual";
	}


	@Override
	public String getSQLObterSequenceCajaFormaPago() {
		return "select caja_formapago_seq.nextval from dual";
	}

	@Override
	public String getSQLObterSequenceBoleto() {
		return "select boleto_seq.nextval from dual";
	}

	@Override
	public String getSQLObterSequenceCaja() {
		return "select caja_seq.nextval from dual";
	}

	@Override
	public String getSQLObterSequenciaNumOperacion() {
		return "select numeoperacion_seq.nextval from dual";
	}

	/**
	 * Same copy as getSQLInserirTarifaPelaTarifaOficial, but into TARIFA_EMBARCADA with
	 * TARIFA_EMBARCADA_SEQ and its own NOT EXISTS check, and without COMPOSICAO_DO_PEAJE. An
	 * unknown vigenciaTarifaId again inserts nothing.
	 */
	@Override
	public String getSQLInserirTarifaEmbarcadaPelaTarifaOficial(Integer vigenciaTarifaId, Integer usuarioId, Empresa empresa, OrgaoConcedente orgao) {
		StringBuilder sb = new StringBuilder("");
		sb.append(" insert  ");
		sb.append(" into ");
		sb.append("     TARIFA_EMBARCADA ");
		sb.append("     ( TARIFAEMBARCADA_ID, PRECIO, PRECIOREDABIERTO, TRAMO_ID, ");
		sb.append("       MARCA_ID, CLASESERVICIO_ID, PRECIOORIGINAL, MONEDA_ID, ");
		sb.append("       VIGENCIATARIFA_ID, STATUSTARIFA, ACTIVO, FECMODIF,  ");
		sb.append("       USUARIO_ID, IMPORTETAXAEMBARQUE, IMPORTEPEDAGIO, IMPORTEOUTROS, ");
		sb.append("       IMPORTESEGURO, IMPORTETPP, ORGAOCONCEDENTE_ID, RUTA_ID, ORIGEN_ID, DESTINO_ID ) ");
		sb.append(" select ");
		sb.append("         TARIFA_EMBARCADA_SEQ.nextval, ");
		sb.append("         tao.PRECIO , ");
		sb.append("         tao.PRECIOREDABIERTO , ");
		sb.append("         tao.TRAMO_ID , ");
		sb.append("         tao.MARCA_ID , ");
		sb.append("         tao.CLASESERVICIO_ID , ");
		sb.append("         tao.PRECIOORIGINAL , ");
		sb.append("         tao.MONEDA_ID , ");
		sb.append("         v.VIGENCIATARIFA_ID , ");
		sb.append("         tao.STATUSTARIFA , ");
		sb.append("         tao.ACTIVO , ");
		sb.append("         current_timestamp , ");
		sb.append("         " +usuarioId + ", ");
		sb.append("         tao.IMPORTETAXAEMBARQUE , ");
		sb.append("         tao.IMPORTEPEDAGIO , ");
		sb.append("         tao.IMPORTEOUTROS , ");
		sb.append("         tao.IMPORTESEGURO , ");
		sb.append("         tao.IMPORTETPP , ");
		sb.append("         tao.ORGAOCONCEDENTE_ID , ");
		sb.append("         tao.RUTA_ID , ");
		sb.append("         tao.ORIGEN_ID , ");
		sb.append("         tao.DESTINO_ID ");
		sb.append("     from ");
		sb.append("         TARIFA_OFICIAL tao, ");
		sb.append("         VIGENCIA_TARIFA v,   ");
		sb.append("         MARCA m   ");
		sb.append("     where ");
		sb.append("         m.MARCA_ID=tao.MARCA_ID  ");
		sb.append("         and tao.ACTIVO=1  ");
		sb.append("         and v.VIGENCIATARIFA_ID=" +  vigenciaTarifaId + "  ");
		if(orgao != null) {
			sb.append("         and tao.ORGAOCONCEDENTE_ID=" + orgao.getOrgaoConcedenteId() + "  ");
		}
		if(empresa != null) {
			sb.append("         and m.EMPRESA_ID=" + empresa.getEmpresaId() + "  ");
		}
		sb.append("         and  not (exists (select ");
		sb.append("             tar.TARIFAEMBARCADA_ID  ");
		sb.append("         from ");
		sb.append("             TARIFA_EMBARCADA tar ");
		sb.append("         where ");
		sb.append("             tar.ACTIVO=1  ");
		sb.append("             and tar.TRAMO_ID=tao.TRAMO_ID  ");
		sb.append("             and tar.MARCA_ID=tao.MARCA_ID  ");
		sb.append("             and tar.CLASESERVICIO_ID=tao.CLASESERVICIO_ID  ");
		sb.append("             and tar.MONEDA_ID=tao.MONEDA_ID  ");
		sb.append("             and tar.ORGAOCONCEDENTE_ID=tao.ORGAOCONCEDENTE_ID  ");
		sb.append("             and tar.RUTA_ID=tao.RUTA_ID  ");
		sb.append("             and tar.VIGENCIATARIFA_ID="+vigenciaTarifaId+"))");
		
		return sb.toString();
	}

	/**
	 * Same pairing query as getSQLSelecionarTarifaPorTarifaOficalParaAtualizar, against
	 * TARIFA_EMBARCADA. Here tarifaId holds TARIFAEMBARCADA_ID, and COMPOSICAO_DO_PEAJE is not
	 * read.
	 */
	@Override
	public String getSQLSelecionarTarifaEmbarcadaPorTarifaOficalParaAtualizar(Integer vigenciaTarifaId, Empresa empresa, OrgaoConcedente orgao) {
		StringBuilder sb = new StringBuilder("");
		sb.append("SELECT tao.IMPORTEPEDAGIO      AS \"taoimportepedagio\", ");
		sb.append("       tao.PRECIO              AS \"taoprecio\", ");
		sb.append("       tao.PRECIOORIGINAL      AS \"taopreciooriginal\", ");
		sb.append("       tao.IMPORTETAXAEMBARQUE AS \"taoimportetaxaembarque\", ");
		sb.append("       tao.IMPORTESEGURO       AS \"taoimporteseguro\", ");
		sb.append("       tao.IMPORTETPP          AS \"taoimportetpp\", ");
		sb.append("       tao.IMPORTEOUTROS       AS \"taoimporteoutros\", ");
		sb.append("       ta.TARIFAEMBARCADA_ID            AS \"tarifaId\" ");
		sb.append("FROM TARIFA_OFICIAL tao  ");
		sb.append("INNER JOIN TARIFA_EMBARCADA ta ON (tao.MARCA_ID   = ta.MARCA_ID ");
		sb.append("\t\t\t    AND tao.ACTIVO = 1 ");
		sb.append("\t\t\t    AND tao.CLASESERVICIO_ID   = ta.CLASESERVICIO_ID ");
		sb.append("\t\t\t\tAND tao.TRAMO_ID           = ta.TRAMO_ID ");
		sb.append("\t\t\t\tAND tao.MONEDA_ID          = ta.MONEDA_ID ");
		sb.append("\t\t\t\tAND tao.RUTA_ID            = ta.RUTA_ID ");
		sb.append("\t\t\t\tAND tao.ORGAOCONCEDENTE_ID = ta.ORGAOCONCEDENTE_ID ");
		sb.append("\t\t\t\t\t\t   )");
		sb.append("INNER JOIN MARCA mTa ON  tao.MARCA_ID   = mTa.MARCA_ID ");
		sb.append("INNER JOIN MARCA mTao ON ta.MARCA_ID    = mTao.MARCA_ID ");
		sb.append("WHERE ta.VIGENCIATARIFA_ID = " + vigenciaTarifaId);
		if(orgao != null) {
			sb.append(" AND tao.ORGAOCONCEDENTE_ID = " + orgao.getOrgaoConcedenteId());
		}
		if(empresa != null) {
			sb.append(" AND mTa.EMPRESA_ID = " + empresa.getEmpresaId());
			sb.append(" AND mTao.EMPRESA_ID = " + empresa.getEmpresaId());
		}
		
		return sb.toString();
	}

	/**
	 * Builds the same UPDATE as getSQLAtualizarTarifaPorTarifaOfical, for one TARIFA_EMBARCADA row
	 * and without COMPOSICAO_DO_PEAJE. It reads the map from
	 * getSQLSelecionarTarifaEmbarcadaPorTarifaOficalParaAtualizar, and null flags again throw on
	 * unboxing.
	 */
	@Override
	public String getSQLAtualizarTarifaEmbarcadaPorTarifaOfical(Map<String, Object> dados, Integer usuarioId, Boolean calculaPegagio, Boolean calculaTarifa, Boolean calculaTaxaEmbarque, 
			Boolean calculaSeguro, Boolean calculaTPP) {

				StringBuilder sb = new StringBuilder("");
				sb.append("UPDATE TARIFA_EMBARCADA SET ");
				if(calculaPegagio) {
					sb.append("IMPORTEPEDAGIO="+dados.get("taoimportepedagio")+",");
				}
				if(calculaTarifa) {
					sb.append("PRECIO="+dados.get("taoprecio")+",PRECIOORIGINAL="+dados.get("taopreciooriginal")+",");
				}
				if(calculaTaxaEmbarque) {
					sb.append("IMPORTETAXAEMBARQUE="+dados.get("taoimportetaxaembarque")+",");
				}
				if(calculaSeguro) {
					sb.append("IMPORTESEGURO="+dados.get("taoimporteseguro")+",");
				}
				if(calculaTPP) {
					sb.append("IMPORTETPP="+dados.get("taoimportetpp")+",");
				}
				
				sb.append("IMPORTEOUTROS="+dados.get("taoimporteoutros")+",");
				sb.append("FECMODIF= current_timestamp, USUARIO_ID="+usuarioId);
				sb.append(" WHERE TARIFAEMBARCADA_ID = " + dados.get("tarifaId"));
				
				return sb.toString();

	}

	/**
	 * For each body, route, section, class and brand, keeps one row, preferring an active one and
	 * then the lowest ROWID, and deletes the rest. Currency and active flag are not in the
	 * partition.
	 */
	@Override
	public String getSqlRemoverDuplicidadeNaTarifaOficial() {
		StringBuilder sb = new StringBuilder("DELETE FROM tarifa_oficial ");
		sb.append("WHERE ROWID IN ( ");
		sb.append("SELECT rid FROM( ");
		sb.append(	"SELECT ROWID rid, ROW_NUMBER() " );
		// Example: three rows share a key: an inactive one with the lowest ROWID and two active
		// ones. The active row with the lower ROWID gets rn 1 and stays, and the other two are
		// deleted.
		sb.append(	"OVER(PARTITION BY orgaoconcedente_id, ruta_id, tramo_id, claseservicio_id, marca_id ORDER BY CASE WHEN activo = 1 THEN 0 ELSE 1 END, ROWID) rn " );
		sb.append(	"FROM tarifa_oficial) " );
		sb.append(	"WHERE rn <> 1 )");
		return sb.toString();
	}
	
}
