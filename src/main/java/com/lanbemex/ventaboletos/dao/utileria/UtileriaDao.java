package com.lanbemex.ventaboletos.dao.utileria;

import com.lanbemex.ventaboletos.configuracion.hibernate.DB;

/**
 * Database helpers of the BPe module.
 */
public class UtileriaDao {

	private static UtileriaDao instancia;

	private UtileriaDao() {
	}

	/**
	 * Created lazily. The method is synchronized so two threads cannot each build an instance.
	 */
	public static synchronized UtileriaDao getInstancia() {
		if (instancia == null) {
			instancia = new UtileriaDao();
		}
		return instancia;
	}

	/**
	 * Next value of the named sequence, as text. The name is written into the SQL, so it must come
	 * from the code (BPE_SEQ, BPE_CTRL_DISPONIBILIDADE_SEQ, ...), never from input.
	 */
	public String getSecuencia(String secuencia) {
		// Each call consumes one sequence value, even if the result goes unused.
		return DB.session().createSQLQuery("SELECT " + secuencia + ".NEXTVAL FROM DUAL").uniqueResult().toString();
	}
}
