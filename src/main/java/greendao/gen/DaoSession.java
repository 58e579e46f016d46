// Written by hand in the form that the greenDAO 3.2.2 generator gives for this schema; keep it in step with the entity.
package greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.quavoro.dxb.bean.AreaModel;
import com.quavoro.dxb.bean.ClockBean;
import com.quavoro.dxb.bean.ConfigModel;
import com.quavoro.dxb.bean.MContactInfo;
import com.quavoro.dxb.bean.TelModel;
import com.quavoro.dxb.bean.TelPositionModel;
import com.quavoro.dxb.bean.TemplateModel;

import greendao.gen.AreaModelDao;
import greendao.gen.ClockBeanDao;
import greendao.gen.ConfigModelDao;
import greendao.gen.MContactInfoDao;
import greendao.gen.TelModelDao;
import greendao.gen.TelPositionModelDao;
import greendao.gen.TemplateModelDao;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig areaModelDaoConfig;
    private final DaoConfig clockBeanDaoConfig;
    private final DaoConfig configModelDaoConfig;
    private final DaoConfig mContactInfoDaoConfig;
    private final DaoConfig telModelDaoConfig;
    private final DaoConfig telPositionModelDaoConfig;
    private final DaoConfig templateModelDaoConfig;

    private final AreaModelDao areaModelDao;
    private final ClockBeanDao clockBeanDao;
    private final ConfigModelDao configModelDao;
    private final MContactInfoDao mContactInfoDao;
    private final TelModelDao telModelDao;
    private final TelPositionModelDao telPositionModelDao;
    private final TemplateModelDao templateModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        areaModelDaoConfig = daoConfigMap.get(AreaModelDao.class).clone();
        areaModelDaoConfig.initIdentityScope(type);

        clockBeanDaoConfig = daoConfigMap.get(ClockBeanDao.class).clone();
        clockBeanDaoConfig.initIdentityScope(type);

        configModelDaoConfig = daoConfigMap.get(ConfigModelDao.class).clone();
        configModelDaoConfig.initIdentityScope(type);

        mContactInfoDaoConfig = daoConfigMap.get(MContactInfoDao.class).clone();
        mContactInfoDaoConfig.initIdentityScope(type);

        telModelDaoConfig = daoConfigMap.get(TelModelDao.class).clone();
        telModelDaoConfig.initIdentityScope(type);

        telPositionModelDaoConfig = daoConfigMap.get(TelPositionModelDao.class).clone();
        telPositionModelDaoConfig.initIdentityScope(type);

        templateModelDaoConfig = daoConfigMap.get(TemplateModelDao.class).clone();
        templateModelDaoConfig.initIdentityScope(type);

        areaModelDao = new AreaModelDao(areaModelDaoConfig, this);
        clockBeanDao = new ClockBeanDao(clockBeanDaoConfig, this);
        configModelDao = new ConfigModelDao(configModelDaoConfig, this);
        mContactInfoDao = new MContactInfoDao(mContactInfoDaoConfig, this);
        telModelDao = new TelModelDao(telModelDaoConfig, this);
        telPositionModelDao = new TelPositionModelDao(telPositionModelDaoConfig, this);
        templateModelDao = new TemplateModelDao(templateModelDaoConfig, this);

        registerDao(AreaModel.class, areaModelDao);
        registerDao(ClockBean.class, clockBeanDao);
        registerDao(ConfigModel.class, configModelDao);
        registerDao(MContactInfo.class, mContactInfoDao);
        registerDao(TelModel.class, telModelDao);
        registerDao(TelPositionModel.class, telPositionModelDao);
        registerDao(TemplateModel.class, templateModelDao);
    }
    
    public void clear() {
        areaModelDaoConfig.clearIdentityScope();
        clockBeanDaoConfig.clearIdentityScope();
        configModelDaoConfig.clearIdentityScope();
        mContactInfoDaoConfig.clearIdentityScope();
        telModelDaoConfig.clearIdentityScope();
        telPositionModelDaoConfig.clearIdentityScope();
        templateModelDaoConfig.clearIdentityScope();
    }

    public AreaModelDao getAreaModelDao() {
        return areaModelDao;
    }

    public ClockBeanDao getClockBeanDao() {
        return clockBeanDao;
    }

    public ConfigModelDao getConfigModelDao() {
        return configModelDao;
    }

    public MContactInfoDao getMContactInfoDao() {
        return mContactInfoDao;
    }

    public TelModelDao getTelModelDao() {
        return telModelDao;
    }

    public TelPositionModelDao getTelPositionModelDao() {
        return telPositionModelDao;
    }

    public TemplateModelDao getTemplateModelDao() {
        return templateModelDao;
    }

}
