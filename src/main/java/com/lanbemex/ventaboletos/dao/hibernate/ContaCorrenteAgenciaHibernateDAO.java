/*
 * Records one current-account movement for a sales point. The one method builds a new active
 * ContaCorrentePtoVta from the ids and totals it is given, linking related entities built from
 * their id constructors rather than loaded from the database, and saves it in the current
 * Hibernate session. Any failure is logged and rethrown as BusinessException.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ContaCorrenteAgenciaDAO;
import com.lanbemex.ventaboletos.entidad.ContaCorrentePtoVta;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoOperacionCC;
import com.lanbemex.ventaboletos.entidad.Turno;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("contaCorrenteAgenciaDAO")
public class ContaCorrenteAgenciaHibernateDAO extends GenericHibernateDAO<ContaCorrentePtoVta, Long>
		implements ContaCorrenteAgenciaDAO {

	private final static Logger log = Logger.getLogger(ContaCorrenteAgenciaHibernateDAO.class);

	@Autowired
	public ContaCorrenteAgenciaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	/**
	 * Runs inside a Spring transaction; the caller supplies every total, and this method does no
	 * arithmetic on them.
	 */
	@Transactional
	@Override
	public ContaCorrentePtoVta gravarContaCorrente(Integer puntoVentaId, String descOperacion, Date fecCorte,
			Integer usuarioId, Integer tipoOperacionCCId, Integer empresaId, short turnoId,
			BigDecimal importeTotalTarifa, BigDecimal importeTotalPedagio, BigDecimal importeTotalTasaAbordaje,
			BigDecimal importeTotalSeguro, BigDecimal importeTotalIngreso, BigDecimal importeTotalEgreso,
			BigDecimal importeTotalDevolucion, BigDecimal importeTotalTransferencia, BigDecimal importeFinal,
			boolean corteAutomatico, BigDecimal totalVentaSegOpcional, BigDecimal totalCancSegOpcional,
			BigDecimal importeTotalEfectivo) throws BusinessException {


		try {
			// activo starts true, and fecmodif is the current time rather than fecCorte.
			ContaCorrentePtoVta ccPtoVta = new ContaCorrentePtoVta();
			ccPtoVta.setActivo(Boolean.TRUE);
			ccPtoVta.setDescOperacion(descOperacion);
			ccPtoVta.setEmpresa(new Empresa(empresaId));
			ccPtoVta.setFecmodif(Calendar.getInstance().getTime());
			ccPtoVta.setImporteTotalTarifa(importeTotalTarifa);
			ccPtoVta.setImporteTotalPedagio(importeTotalPedagio);
			ccPtoVta.setImporteTotalTasaAbordaje(importeTotalTasaAbordaje);
			ccPtoVta.setImporteTotalSeguro(importeTotalSeguro);
			ccPtoVta.setImporteTotalIngreso(importeTotalIngreso);
			ccPtoVta.setImporteTotalEgreso(importeTotalEgreso);
			ccPtoVta.setImporteTotalDevolucion(importeTotalDevolucion);
			ccPtoVta.setImporteTotalTransferencia(importeTotalTransferencia);

			// importe takes importeFinal exactly as passed; it is not recomputed from the separate
			// totals above.
			ccPtoVta.setImporte(importeFinal);
			
			
			ccPtoVta.setImporteTotalEfectivo(importeTotalEfectivo);

			
			// Associations use entities built from ids only; nothing here checks that those ids
			// exist.
			ccPtoVta.setPuntoVenta(new PuntoVenta(puntoVentaId));
			ccPtoVta.setTurno(new Turno(turnoId));
			// The same usuarioId fills both the modifying-user id and the usuario association.
			ccPtoVta.setUsuarioModifId(usuarioId);
			ccPtoVta.setUsuario(new Usuario(usuarioId));
			ccPtoVta.setTipoOperacionCC(new TipoOperacionCC(tipoOperacionCCId));

			// fecCorte serves as both the cut date and the operation timestamp.
			ccPtoVta.setFecCorte(fecCorte);
			ccPtoVta.setFecHorOperacion(fecCorte);
			ccPtoVta.setTotalVentaSegOpcional(totalVentaSegOpcional);
			ccPtoVta.setTotalCancSegOpcional(totalCancSegOpcional);
			// For rows created here, the commission flag is always on, and the debit and credit
			// totals always start at zero.
			ccPtoVta.setIndComissao(Boolean.TRUE);
            ccPtoVta.setImportetotalDebito(BigDecimal.ZERO);
			ccPtoVta.setImportetotalCredito(BigDecimal.ZERO);

			getSession().save(ccPtoVta);

			return ccPtoVta;
		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
			throw new BusinessException(ex.getMessage(), ex);
		}
	}
}
