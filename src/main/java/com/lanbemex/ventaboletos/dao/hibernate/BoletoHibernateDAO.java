/*
 * Database access for ticket rows (Boleto), built on GenericHibernateDAO and mixing Criteria
 * queries on the mapped entity with native SQL against the boleto table and its related tables.
 * The read methods list serial-control rows with their user, sale point and device; fetch the
 * latest active ticket for a device IMEI; and check whether active tickets exist for a run and
 * date. Three accessors draw fresh values from database sequences. insertBoletoReserva writes a
 * row with a hand-built INSERT. Every method goes through getSession() on the factory handed to
 * the base class in the constructor.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.BoletoDAO;
import com.lanbemex.ventaboletos.entidad.Boleto;
import com.lanbemex.ventaboletos.utilerias.ActivoUtil;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.vo.embarcada.PtoVtaUsuarioUltimaVendaDispositivoVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.type.IntegerType;
import org.hibernate.type.LongType;
import org.hibernate.type.StringType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("boletoDAO")
public class BoletoHibernateDAO extends
		GenericHibernateDAO<Boleto, Long> implements
		BoletoDAO {
	
	/**
	 * Used only by the two existence checks, which log a failure and then report false.
	 */
	private static final Logger log = Logger.getLogger(BoletoHibernateDAO.class);

	/**
	 * Spring supplies the bean qualified as sessionFactory, and the constructor passes it to the
	 * base class before any query can run.
	 */
	@Autowired
	public BoletoHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
	    setSessionFactory(factory);
	} 
	
	/**
	 * Returns one value object per ctrl_serie_embarcada row, across the whole table with no filter
	 * or ordering. The left joins keep a control row even when its user, sale point or device is
	 * missing; those fields then come back null instead of the row being dropped.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<PtoVtaUsuarioUltimaVendaDispositivoVO> buscarUltimaVendaDosDispositivosEmbarcada() {
    			
		StringBuilder sb = new StringBuilder();
		sb.append("select p.puntoventa_id as puntoventaId, u.usuario_id as usuarioId, u.nombusuario as nombusuario, p.nombpuntoventa as nombpuntoventa, d.imei as imei ");
		sb.append("from ");
		sb.append("    ctrl_serie_embarcada c ");
		sb.append("    left join usuario u on u.usuario_id = c.usuario_id ");
		sb.append("    left join punto_venta p on p.puntoventa_id = c.puntoventa_id ");
		sb.append("    left join dispositivo_embarcada d on d.dispositivoembarcada_id = c.dispositivoembarcada_id ");
		
		// The declared scalar types make ids arrive as Long and names as String, whatever numeric
		// type the driver reports. Each alias must match a property of
		// PtoVtaUsuarioUltimaVendaDispositivoVO, because the transformer sets values by alias
		// name.
		SQLQuery qry = getSession().createSQLQuery(sb.toString())
			.addScalar("puntoventaId", LongType.INSTANCE)
			.addScalar("usuarioId", LongType.INSTANCE)
			.addScalar("nombusuario", StringType.INSTANCE)
			.addScalar("nombpuntoventa", StringType.INSTANCE)
			.addScalar("imei", StringType.INSTANCE);
		qry.setResultTransformer(new AliasToBeanResultTransformer(PtoVtaUsuarioUltimaVendaDispositivoVO.class));
		
		return qry.list();
	}

	/**
	 * Finds the active ticket with the latest fechorventa for the given IMEI, or returns null when
	 * none matches.
	 */
	@Override
	public Boleto buscarPeloImeiDoDispositivo(String imei) {

		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("imeiDispositivoEmbarcada", imei));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The descending sale time combined with a limit of one row is what picks the newest
		// ticket. Without the limit, uniqueResult would fail as soon as two active tickets shared
		// the IMEI.
		c.addOrder(Order.desc("fechorventa"));
		c.setFirstResult(0);
		c.setMaxResults(1);

		return (Boleto) c.uniqueResult();

	}	

	/**
	 * Reports whether at least one active ticket exists for the run on the given date. Any
	 * exception, including a null corridaId failing to unbox in setInteger, is logged and turned
	 * into false, so callers cannot tell an error from an absent ticket.
	 */
	@Override
    public boolean isExisteBoletoPorCorrida(Integer corridaId, Date fecCorrida) {
	
		try {
	
			StringBuilder hql = new StringBuilder();
			
			hql.append(" select ");
			hql.append(" count(*) from boleto b where ");
			// ROWNUM = 1 stops Oracle after the first matching row, so the count is only ever 0 or
			// 1. For example, five matching tickets still give a count of 1 and a result of true.
			hql.append(" b.corrida_id = :corridaId and b.feccorrida = :feccorrida  and ROWNUM =  1 and b.activo = :isActivo"); 
			
			Query query = getSession().createSQLQuery(hql.toString());
			query.setInteger("isActivo", ActivoUtil.ATIVO);
			query.setDate("feccorrida", fecCorrida);
			query.setInteger("corridaId", corridaId);
	
			// The native count comes back as a BigDecimal. Any other type would throw
			// ClassCastException here, which the catch below turns into false.
			BigDecimal qtde = (BigDecimal) query.uniqueResult();
	
			// True only for a non-null count that MoneyHelper.isMaior ranks above zero.
			return qtde != null && MoneyHelper.isMaior(qtde, BigDecimal.ZERO)  ? true : false;
			
		} catch (Exception e) {
			log.error("Erro buscar Bole to por corrida para corrida="+corridaId+"data:"+DateUtil.getStringDate(fecCorrida), e);
			return false;
		}
    }

	
	
	
	/**
	 * Same check as isExisteBoletoPorCorrida, with one more condition: the ticket must start at
	 * origemId or end at destinoId, and either match is enough. A null origemId or destinoId fails
	 * to unbox in setInteger and ends as a logged false.
	 */
	@Override
    public boolean isExisteBoletoPorCorridaOrigemIdOuDestinoId(Integer corridaId, Date fecCorrida, Integer origemId, Integer destinoId) {
	
		try {
	
			StringBuilder hql = new StringBuilder();
			
			hql.append(" select ");
			hql.append(" count(*) from boleto b where ");
			// The parentheses keep the OR inside the other conditions. Without them, any ticket
			// with the given destino_id would match regardless of run, date or active flag.
			hql.append(" b.corrida_id = :corridaId and b.feccorrida = :feccorrida  and ROWNUM =  1 and b.activo = :isActivo and (b.origen_id=:origemId or b.destino_id=:destinoId)"); 
			
			Query query = getSession().createSQLQuery(hql.toString());
			query.setInteger("isActivo", ActivoUtil.ATIVO);
			query.setDate("feccorrida", fecCorrida);
			query.setInteger("corridaId", corridaId);
			query.setInteger("origemId", origemId);
			query.setInteger("destinoId", destinoId);
	
			BigDecimal qtde = (BigDecimal) query.uniqueResult();
	
			return qtde != null && MoneyHelper.isMaior(qtde, BigDecimal.ZERO)  ? true : false;
			
		} catch (Exception e) {
			log.error("Erro buscar Bole to por corrida para corrida="+corridaId+"data:"+DateUtil.getStringDate(fecCorrida), e);
			return false;
		}
    }
	
	/**
	 * Each call consumes the next BOLETO_SEQ value, even if the caller never uses it, and returns
	 * the number's text form.
	 */
	@Override
	public String getSequenciaBoletoId() {
		
		String sql = "SELECT BOLETO_SEQ.nextval FROM DUAL";
		Object o = getSession().createSQLQuery(sql).uniqueResult();
		return o.toString();		
	}
	
	/**
	 * Draws and consumes the next NUMEOPERACION_SEQ value as text, in the same way as
	 * getSequenciaBoletoId.
	 */
	@Override
	public String getSequenciaNumOperacion() {
		
		String sql = "SELECT NUMEOPERACION_SEQ.nextval FROM DUAL";
		Object o = getSession().createSQLQuery(sql).uniqueResult();
		return o.toString();		
	}
	
	/**
	 * Draws and consumes the next NUMERESERVACION_SEQ value as text, in the same way as
	 * getSequenciaBoletoId.
	 */
	@Override
	public String getSequenciaNumReservacion() {
		
		String sql = "SELECT NUMERESERVACION_SEQ.nextval FROM DUAL";
		Object o = getSession().createSQLQuery(sql).uniqueResult();
		return o.toString();		
	}	
	
	
	/**
	 * Inserts the ticket directly with native SQL, so the Boleto object is not registered with the
	 * session by this call. Every named parameter in getSqlInsertBoletoRserva must be bound before
	 * executeUpdate, or the query fails.
	 */
	@Override
	public void insertBoletoReserva(Boleto miBoletoTemporal) {
		
		SQLQuery query = getSession().createSQLQuery(getSqlInsertBoletoRserva());
		// The setLong/setInteger calls unbox their arguments, so a null id, category, run
		// or similar wrapper value throws NullPointerException before the insert runs.
		query.setLong("boletoId", miBoletoTemporal.getBoletoId());
		// setParameter with an explicit type binds a null wrapper as SQL NULL. That lets
		// boletooriginalId, clienteId and usuarioautorizacionId be absent, unlike the fields bound
		// through setLong or setInteger.
		query.setParameter("boletooriginalId", miBoletoTemporal.getBoletooriginalId(), LongType.INSTANCE);
		query.setInteger("categoriaId", miBoletoTemporal.getCategoriaId());
		query.setParameter("clienteId", miBoletoTemporal.getClienteId(), IntegerType.INSTANCE);
		// byteValue() narrows the value before it is widened back to int, so only values from -128
		// to 127 pass through unchanged; 200, for example, would be bound as -56. nodoId and
		// tipoventaId below are narrowed the same way.
		query.setInteger("claseservicioId", miBoletoTemporal.getClaseservicioId().byteValue());
		query.setInteger("corridaId", miBoletoTemporal.getCorridaId());
		query.setInteger("destinoId", miBoletoTemporal.getDestinoId());
		query.setString("desctipodoc", miBoletoTemporal.getDesctipodoc());
		query.setString("descnumdoc", miBoletoTemporal.getDescnumdoc());
		query.setInteger("empresacorridaId", miBoletoTemporal.getEmpresacorridaId());
		query.setInteger("empresapuntoventaId", miBoletoTemporal.getEmpresapuntoventaId());
		query.setInteger("estacionId", miBoletoTemporal.getEstacionId());
		query.setTimestamp("feccreacion", miBoletoTemporal.getFeccreacion());
		query.setTimestamp("fecmodif", miBoletoTemporal.getFecmodif());
		query.setTimestamp("fechorventa", miBoletoTemporal.getFechorventa());
		query.setTimestamp("fechorventaH", miBoletoTemporal.getFechorventaH());
		query.setTimestamp("fechorviaje", miBoletoTemporal.getFechorviaje());
		query.setDate("feccorrida", miBoletoTemporal.getFeccorrida());
		query.setInteger("corridaId", miBoletoTemporal.getCorridaId());
		// Each Boolean flag becomes 1 only when it is exactly TRUE, so both null and FALSE store
		// 0.
		query.setInteger("indcancelacion", Boolean.TRUE.equals(miBoletoTemporal.getIndcancelacion()) ? 1 : 0);
		query.setInteger("indreimpresion", Boolean.TRUE.equals(miBoletoTemporal.getIndreimpresion()) ? 1 : 0);
		query.setInteger("indextraviado", Boolean.TRUE.equals(miBoletoTemporal.getIndextraviado()) ? 1 : 0);
		query.setString("indstatusoperacion", miBoletoTemporal.getIndstatusoperacion());
		query.setInteger("indreplica", Boolean.TRUE.equals(miBoletoTemporal.getIndreplica()) ? 1 : 0);
		query.setString("indstatusboleto", miBoletoTemporal.getIndstatusboleto());
		query.setInteger("indviajeredondo", Boolean.TRUE.equals(miBoletoTemporal.getIndviajeredondo()) ? 1 : 0);
		query.setBigDecimal("importetaxaembarque", miBoletoTemporal.getImportetaxaembarque());
		query.setBigDecimal("importeseguro", miBoletoTemporal.getImporteseguro());
		query.setBigDecimal("importepedagio", miBoletoTemporal.getImportepedagio());
		query.setBigDecimal("importeoutros", miBoletoTemporal.getImporteoutros());
		// shortValue() keeps only values from -32768 to 32767 unchanged.
		query.setInteger("marcaId", miBoletoTemporal.getMarcaId().shortValue());
		query.setInteger("monedaId", miBoletoTemporal.getMonedaId());
		query.setInteger("nodoId", miBoletoTemporal.getNodoId().byteValue());
		query.setBigDecimal("numkmviaje", miBoletoTemporal.getNumkmviaje());
		query.setString("nombpasajero", miBoletoTemporal.getNombpasajero());
		query.setString("numasiento", miBoletoTemporal.getNumasiento());
		query.setString("numfidelidad", miBoletoTemporal.getNumfidelidad());
		query.setString("numoperacion", miBoletoTemporal.getNumoperacion());
		query.setString("numreservacion", miBoletoTemporal.getNumreservacion());
		query.setInteger("origenId", miBoletoTemporal.getOrigenId());
		query.setBigDecimal("preciopagado", miBoletoTemporal.getPreciopagado());
		query.setBigDecimal("preciobase", miBoletoTemporal.getPreciobase());
		query.setInteger("ptovtaventaId", miBoletoTemporal.getPtovtaventaId());
		query.setInteger("puntoventaId", miBoletoTemporal.getPuntoVentaId());
		query.setInteger("rutaId", miBoletoTemporal.getRutaId());
		query.setInteger("temporeservafidelidade", miBoletoTemporal.getTemporeservafidelidade());
		query.setInteger("tipoventaId", miBoletoTemporal.getTipoventaId().byteValue());
		query.setParameter("usuarioautorizacionId", miBoletoTemporal.getUsuarioautorizacionId(), IntegerType.INSTANCE);
		// getUsuario() must be non-null, or this throws NullPointerException before the insert
		// runs.
		query.setInteger("usuarioId", miBoletoTemporal.getUsuario().getUsuarioId());
		query.setInteger("activo", Boolean.TRUE.equals(miBoletoTemporal.getActivo()) ? 1 : 0);
		// Runs the insert at once through the current session. The row joins whatever transaction
		// that session is in.
		query.executeUpdate();
		
	}
	
	/**
	 * Builds the INSERT statement. Columns and values are paired by position, so a column added to
	 * the first list needs its value at the same position in the VALUES list. Columns this method
	 * does not fill receive literal nulls.
	 */
	private String getSqlInsertBoletoRserva() {
		
		StringBuilder sql = new StringBuilder();
		
		sql.append(" INSERT INTO boleto ( ");
		sql.append(" activo,");
		sql.append(" aidf_id,");
		sql.append(" boletoanterior_id,");
		sql.append(" boletooriginal_id,");
		sql.append(" cantpuntos,");
		sql.append(" canttransferencia,");
		sql.append(" categoria_id,");
		sql.append(" ccf,");
		sql.append(" claseservicio_id,");
		sql.append(" cliente_id,");
		sql.append(" clientefidelidad_id,");
		sql.append(" conveniodet_id,");
		sql.append(" corrida_id,");
		sql.append(" desccorreo,");
		sql.append(" descnumdoc,");
		sql.append(" descnumdoc2,");
		sql.append(" descorgaodoc,");
		sql.append(" desctelefono,");
		sql.append(" desctipodoc,");
		sql.append(" desctipodoc2,");
		sql.append(" descuentoamparado,");
		sql.append(" destino_id,");
		sql.append(" dispositivoembarcada,");
		sql.append(" empresacorrida_id,");
		sql.append(" empresapuntoventa_id,");
		sql.append(" entregaboleto_id,");
		sql.append(" estacion_id,");
		sql.append(" estadocivil_id,");
		sql.append(" estadofolio_id,");
		sql.append(" feccorrida,");
		sql.append(" feccreacion,");
		sql.append(" fechorventa,");
		sql.append(" fechorventa_h,");
		sql.append(" fechorviaje,");
		sql.append(" fecmodif,");
		sql.append(" fecnacimiento,");
		sql.append(" imei_dispositivo_embarcada,");
		sql.append(" importecategoria,");
		sql.append(" importeoutros,");
		sql.append(" importepedagio,");
		sql.append(" importeseguro,");
		sql.append(" importetaxaembarque,");
		sql.append(" indcancelacion,");
		sql.append(" indconexion,");
		sql.append(" indextraviado,");
		sql.append(" indreimpresion,");
		sql.append(" indreplica,");
		sql.append(" indsegundaviaimpressa,");
		sql.append(" indstatusboleto,");
		sql.append(" indstatusoperacion,");
		sql.append(" indviajeredondo,");
		sql.append(" infopasajero,");
		sql.append(" levante_id,");
		sql.append(" marca_id,");
		sql.append(" moneda_id,");
		sql.append(" motivocancelacion_id,");
		sql.append(" motivoreimpresion_id,");
		sql.append(" nacionalidad,");
		sql.append(" nodo_id,");
		sql.append(" nombpasajero,");
		sql.append(" numasiento,");
		sql.append(" numasientovinculado,");
		sql.append(" numdocdescuento,");
		sql.append(" numerobilheteembarcada,");
		sql.append(" numfidelidad,");
		sql.append(" numfoliopreimpreso,");
		sql.append(" numfoliosistema,");
		sql.append(" numidentificacion,");
		sql.append(" numkmviaje,");
		sql.append(" numoperacion,");
		sql.append(" numreservacion,");
		sql.append(" numseriepreimpresa,");
		sql.append(" opcional1,");
		sql.append(" opcional2,");
		sql.append(" opcional3,");
		sql.append(" origen_id,");
		sql.append(" paridad,");
		sql.append(" porccategoria,");
		sql.append(" preciobase,");
		sql.append(" preciocargoextra,");
		sql.append(" preciopagado,");
		sql.append(" preciopricing,");
		sql.append(" ptovtaventa_id,");
		sql.append(" puntoventa_id,");
		sql.append(" puntoventaremoto_id,");
		sql.append(" rmd_id,");
		sql.append(" ruta_id,");
		sql.append(" serieimpfiscal,");
		sql.append(" serieimpfiscaloriginal,");
		sql.append(" sexo,");
		sql.append(" temporeservafidelidade,");
		sql.append(" tipoidentificacion_id,");
		sql.append(" tipoidentificaciondoc_id,");
		sql.append(" tipoventa_id,");
		sql.append(" turno_id,");
		sql.append(" usuario_id,");
		sql.append(" usuarioautorizacion_id,");
		sql.append(" usuarioremoto_id,");
		// boleto_id is listed last, matching :boletoId at the end of the VALUES list.
		sql.append(" boleto_id");
		// From here the values follow the column order above one for one.
		sql.append(" ) VALUES ( ");
		sql.append(" :activo,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :boletooriginalId,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :categoriaId,");
		sql.append(" null,");
		sql.append(" :claseservicioId,");
		sql.append(" :clienteId,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :corridaId,");
		sql.append("  null,");
		sql.append(" :descnumdoc,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :desctipodoc,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :destinoId,");
		sql.append(" null,");
		sql.append(" :empresacorridaId,");
		sql.append(" :empresapuntoventaId,");
		sql.append(" null,");
		sql.append(" :estacionId,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :feccorrida,");
		sql.append(" :feccreacion,");
		sql.append(" :fechorventa,");
		sql.append(" :fechorventaH,");
		sql.append(" :fechorviaje,");
		sql.append(" :fecmodif,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :importeoutros,");
		sql.append(" :importepedagio,");
		sql.append(" :importeseguro,");
		sql.append(" :importetaxaembarque,");
		sql.append(" :indcancelacion,");
		sql.append(" null,");
		sql.append(" :indextraviado,");
		sql.append(" :indreimpresion,");
		sql.append(" :indreplica,");
		sql.append(" null,");
		sql.append(" :indstatusboleto,");
		sql.append(" :indstatusoperacion,");
		sql.append(" :indviajeredondo,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :marcaId,");
		sql.append(" :monedaId,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :nodoId,");
		sql.append(" :nombpasajero,");
		sql.append(" :numasiento,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :numfidelidad,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :numkmviaje,");
		sql.append(" :numoperacion,");
		sql.append(" :numreservacion,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :origenId,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :preciobase,");
		sql.append(" null,");
		sql.append(" :preciopagado,");
		sql.append(" null,");
		sql.append(" :ptovtaventaId,");
		sql.append(" :puntoventaId,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :rutaId,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :temporeservafidelidade,");
		sql.append(" null,");
		sql.append(" null,");
		sql.append(" :tipoventaId,");
		sql.append(" null,");
		sql.append(" :usuarioId,");
		sql.append(" :usuarioautorizacionId,");
		sql.append(" null,");
		sql.append(" :boletoId");
		sql.append("    )");
		
		return sql.toString();
		
	}
	
	
		
}
