/*
 * Defines the app's SQLite schema: seven tables for parametrized JSON entries, notifications,
 * messages, sales orders, users, a saved state blob and notification counts. Every table and
 * column name, plus the statement prefixes used to create and drop tables, is read from string
 * resources once in the constructor and kept in fields. SQLiteOpenHelper calls onCreate on a fresh
 * database, which runs each private create method in turn, and calls onUpgrade when the stored
 * schema version is below the one passed to super. onUpgrade drops a fixed list of tables and then
 * reuses onCreate to build the schema again.
 */
package com.oi.codigital.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vtal.codigital.R;

/**
 * Abstract, so it is only used through subclasses, which inherit the name fields and the create
 * and upgrade logic. Because names come from resources, renaming a column means editing its string
 * resource, and a database already on the device keeps the old name until it is rebuilt.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Parametrized table: one JSON text per name. These first nine names are not final, unlike the
     * groups below, but they are assigned only in the constructor.
     */
    protected String parametrizedTable;
    protected String parametrizedName;
    protected String parametrizedJson;

    /**
     * Notification count table: the count, tech list, tech count and last date are kept per type.
     */
    protected String notificationCountTable;
    protected String notificationCountType;
    protected String notificationCountCount;
    protected String notificationCountTechs;
    protected String notificationCountLastDate;
    protected String notificationCountTechsCount;

    /**
     * Primary key column name shared by all seven tables. The state maintainer table holds a
     * single blob column next to it.
     */
    protected String idColumn;
    protected String stateMaintainerTable;
    protected String stateMaintainerCurrentState;

    /**
     * User table columns. The create statement stores tutorial, new version, beta version, URA
     * admin and multiskill as INTEGER; everything else is TEXT.
     */
    protected final String userTable;
    protected final String userAccessToken;
    protected final String userProfile;
    protected final String userTutorial;
    protected final String userNewVersion;
    protected final String userBetaVersion;
    protected final String userHierarchy;
    protected final String userUraAdmin;
    protected final String userPermissions;
    protected final String userGeoConfig;
    protected final String userIsMultiskill;
    protected final String userBaConfig;
    protected final String userSellerSetting;

    /**
     * Notification table columns. They are a subset of the message columns below, with the same
     * types for the columns they share.
     */
    protected final String notificationTable;
    protected final String notificationMessageId;
    protected final String notificationTitle;
    protected final String notificationMessage;
    protected final String notificationStatus;
    protected final String notificationSentDatetime;
    protected final String notificationPayload;
    protected final String notificationActions;
    protected final String notificationTechName;
    protected final String notificationReason;
    protected final String notificationNeedAnswer;
    protected final String notificationAnswerMotive;
    protected final String notificationAnswerSubmotive;
    protected final String notificationAnswerMotiveCode;
    protected final String notificationAnswerSubmotiveCode;
    protected final String notificationBaActivity;
    protected final String notificationBaNumber;
    protected final String notificationOperationalPriority;
    protected final String notificationTimeToLive;
    protected final String notificationTechNotification;

    /**
     * Message table columns: the notification set plus sender, delete flags, origin, an
     * inserted-or-updated time, customer name and an external id.
     */
    protected final String messageTable;
    protected final String messageCustomerName;
    protected final String messageMessageId;
    protected final String messageTitle;
    protected final String messageMessage;
    protected final String messageStatus;
    protected final String messageSentDatetime;
    protected final String messagePayload;
    protected final String messageActions;
    protected final String messageTechName;
    protected final String messageReason;
    protected final String messageNeedAnswer;
    protected final String messageAnswerMotive;
    protected final String messageAnswerSubmotive;
    protected final String messageAnswerMotiveCode;
    protected final String messageAnswerSubmotiveCode;
    protected final String messageBaActivity;
    protected final String messageBaNumber;
    protected final String messageOperationalPriority;
    protected final String messageTimeToLive;
    protected final String messageTechNotification;
    protected final String messageSender;
    protected final String messageCanDelete;
    protected final String messageIsDeleted;
    protected final String messageOrigin;
    protected final String messageInsertedOrUpdatedTime;
    protected final String messageExternalId;

    /**
     * Sales order table columns. Status and the three has-product flags are INTEGER; the rest,
     * including the product detail columns, are TEXT.
     */
    protected final String salesOrderTable;
    protected final String salesOrderMongoId;
    protected final String salesOrderStatus;
    protected final String salesOrderPortfolio;
    protected final String salesOrderNumber;
    protected final String salesOrderCreationDate;
    protected final String salesOrderFinalizationDate;
    protected final String salesOrderCustomerName;
    protected final String salesOrderPlanName;
    protected final String salesOrderCustomer;
    protected final String salesOrderAddress;
    protected final String salesOrderScheduling;
    protected final String salesOrderPaymentMethod;
    protected final String salesOrderFixed;
    protected final String salesOrderTv;
    protected final String salesOrderBroadband;
    protected final String salesOrderHasFixed;
    protected final String salesOrderHasTv;
    protected final String salesOrderHasBroadband;
    protected final String salesOrderSummary;
    protected final String salesOrderAppVersion;

    /**
     * Statement prefixes read from resources. The create prefix goes directly before a table name,
     * and the drop prefix goes before a table name in onUpgrade.
     */
    protected final String createTableSql;
    protected final String dropTableSql;

    /**
     * Every name is resolved once here, so the create methods and subclasses read fields instead
     * of calling getString again.
     */
    protected DatabaseHelper(final Context applicationContext) {
        // Schema version 8. SQLiteOpenHelper calls onCreate when no database file exists and
        // onUpgrade when the stored version is lower, so any schema change here needs this number
        // raised or existing installs keep their old tables.
        super(applicationContext, applicationContext.getString(R.string.DATABASE_NAME), null, 8);

        this.parametrizedTable = applicationContext.getString(R.string.TABLE_PARAMETRIZED);
        this.parametrizedName = applicationContext.getString(R.string.TABLE_PARAMETRIZED_NAME);
        this.parametrizedJson = applicationContext.getString(R.string.TABLE_PARAMETRIZED_JSON);
        this.notificationCountTable = applicationContext.getString(R.string.TABLE_NOTIFICATION_COUNT);
        this.notificationCountType = applicationContext.getString(R.string.TABLE_NOTIFICATION_COUNT_TYPE);
        this.notificationCountCount = applicationContext.getString(R.string.TABLE_NOTIFICATION_COUNT_COUNT);
        this.notificationCountTechs = applicationContext.getString(R.string.TABLE_NOTIFICATION_COUNT_TECHS);
        this.notificationCountLastDate = applicationContext.getString(R.string.TABLE_NOTIFICATION_COUNT_LAST_DATE);
        this.notificationCountTechsCount = applicationContext.getString(R.string.TABLE_NOTIFICATION_COUNT_TECHS_COUNT);
        applicationContext.getString(R.string.DATABASE_NAME);
        this.idColumn = applicationContext.getString(R.string.TABLE_ID);
        this.stateMaintainerTable = applicationContext.getString(R.string.TABLE_STATE_MAINTAINER);
        this.stateMaintainerCurrentState = applicationContext.getString(R.string.TABLE_STATE_MAINTAINER_CURRENT_STATE);
        this.userTable = applicationContext.getString(R.string.TABLE_USER);
        this.userAccessToken = applicationContext.getString(R.string.TABLE_USER_ACCESS_TOKEN);
        this.userProfile = applicationContext.getString(R.string.TABLE_USER_PROFILE);
        this.userTutorial = applicationContext.getString(R.string.TABLE_USER_TUTORIAL);
        this.userNewVersion = applicationContext.getString(R.string.TABLE_USER_NEW_VERSION);
        this.userBetaVersion = applicationContext.getString(R.string.TABLE_USER_BETA_VERSION);
        this.userHierarchy = applicationContext.getString(R.string.TABLE_USER_HIERARCHY);
        this.userUraAdmin = applicationContext.getString(R.string.TABLE_USER_URA_ADMIN);
        this.userPermissions = applicationContext.getString(R.string.TABLE_USER_PERMISSIONS);
        this.userGeoConfig = applicationContext.getString(R.string.TABLE_USER_GEO_CONFIG);
        this.userIsMultiskill = applicationContext.getString(R.string.TABLE_USER_IS_MULTISKILL);
        this.userBaConfig = applicationContext.getString(R.string.TABLE_USER_BA_CONFIG);
        this.userSellerSetting = applicationContext.getString(R.string.TABLE_USER_SELLER_SETTING);

        // From this line on, the final fields are assigned without "this.". Java requires every
        // final field to be assigned exactly once before the constructor returns.
        notificationTable = applicationContext.getString(R.string.TABLE_NOTIFICATION);
        notificationMessageId = applicationContext.getString(R.string.TABLE_NOTIFICATION_MESSAGEID);
        notificationTitle = applicationContext.getString(R.string.TABLE_NOTIFICATION_TITLE);
        notificationMessage = applicationContext.getString(R.string.TABLE_NOTIFICATION_MESSAGE);
        notificationStatus = applicationContext.getString(R.string.TABLE_NOTIFICATION_STATUS);
        notificationSentDatetime = applicationContext.getString(R.string.TABLE_NOTIFICATION_SENTDATETIME);
        notificationPayload = applicationContext.getString(R.string.TABLE_NOTIFICATION_PAYLOAD);
        notificationActions = applicationContext.getString(R.string.TABLE_NOTIFICATION_ACTIONS);
        notificationTechName = applicationContext.getString(R.string.TABLE_NOTIFICATION_TECHNAME);
        notificationReason = applicationContext.getString(R.string.TABLE_NOTIFICATION_REASON);
        notificationNeedAnswer = applicationContext.getString(R.string.TABLE_NOTIFICATION_NEEDANWSER);
        notificationAnswerMotive = applicationContext.getString(R.string.TABLE_NOTIFICATION_ANWSWER_MOTIVO);
        notificationAnswerSubmotive = applicationContext.getString(R.string.TABLE_NOTIFICATION_ANWSWER_SUBMOTIVO);
        notificationAnswerMotiveCode = applicationContext.getString(R.string.TABLE_NOTIFICATION_ANWSWER_MOTIVO_CODE);
        notificationAnswerSubmotiveCode = applicationContext.getString(R.string.TABLE_NOTIFICATION_ANWSWER_SUBMOTIVO_CODE);
        notificationBaActivity = applicationContext.getString(R.string.TABLE_NOTIFICATION_BA_ACTIVITY);
        notificationBaNumber = applicationContext.getString(R.string.TABLE_NOTIFICATION_BA_NUMBER);
        notificationOperationalPriority = applicationContext.getString(R.string.TABLE_NOTIFICATION_OPERATIONAL_PRIORITY);
        notificationTimeToLive = applicationContext.getString(R.string.TABLE_NOTIFICATION_TIME_TO_LIVE);
        notificationTechNotification = applicationContext.getString(R.string.TABLE_NOTIFICATION_TECH_NOTIFICATION);

        messageTable = applicationContext.getString(R.string.TABLE_MESSAGE);
        messageCustomerName = applicationContext.getString(R.string.TABLE_MESSAGE_CUSTOMER_NAME);
        messageMessageId = applicationContext.getString(R.string.TABLE_MESSAGE_MESSAGEID);
        messageTitle = applicationContext.getString(R.string.TABLE_MESSAGE_TITLE);
        messageMessage = applicationContext.getString(R.string.TABLE_MESSAGE_MESSAGE);
        messageStatus = applicationContext.getString(R.string.TABLE_MESSAGE_STATUS);
        messageSentDatetime = applicationContext.getString(R.string.TABLE_MESSAGE_SENTDATETIME);
        messagePayload = applicationContext.getString(R.string.TABLE_MESSAGE_PAYLOAD);
        messageActions = applicationContext.getString(R.string.TABLE_MESSAGE_ACTIONS);
        messageTechName = applicationContext.getString(R.string.TABLE_MESSAGE_TECHNAME);
        messageReason = applicationContext.getString(R.string.TABLE_MESSAGE_REASON);
        messageNeedAnswer = applicationContext.getString(R.string.TABLE_MESSAGE_NEEDANWSER);
        messageAnswerMotive = applicationContext.getString(R.string.TABLE_MESSAGE_ANWSWER_MOTIVO);
        messageAnswerSubmotive = applicationContext.getString(R.string.TABLE_MESSAGE_ANWSWER_SUBMOTIVO);
        messageAnswerMotiveCode = applicationContext.getString(R.string.TABLE_MESSAGE_ANWSWER_MOTIVO_CODE);
        messageAnswerSubmotiveCode = applicationContext.getString(R.string.TABLE_MESSAGE_ANWSWER_SUBMOTIVO_CODE);
        messageBaActivity = applicationContext.getString(R.string.TABLE_MESSAGE_BA_ACTIVITY);
        messageBaNumber = applicationContext.getString(R.string.TABLE_MESSAGE_BA_NUMBER);
        messageOperationalPriority = applicationContext.getString(R.string.TABLE_MESSAGE_OPERATIONAL_PRIORITY);
        messageTimeToLive = applicationContext.getString(R.string.TABLE_MESSAGE_TIME_TO_LIVE);
        messageTechNotification = applicationContext.getString(R.string.TABLE_MESSAGE_TECH_NOTIFICATION);
        messageSender = applicationContext.getString(R.string.TABLE_MESSAGE_SENDER);
        messageCanDelete = applicationContext.getString(R.string.TABLE_MESSAGE_CAN_DELETE);
        messageIsDeleted = applicationContext.getString(R.string.TABLE_MESSAGE_IS_DELETED);
        messageOrigin = applicationContext.getString(R.string.TABLE_MESSAGE_ORIGIN);
        messageInsertedOrUpdatedTime = applicationContext.getString(R.string.TABLE_MESSAGE_INSERTED_OR_UPDATED_TIME);
        messageExternalId = applicationContext.getString(R.string.TABLE_MESSAGE_MESSAGE_EXTERNAL_ID);

        salesOrderTable = applicationContext.getString(R.string.TABLE_SALLESORDER);
        salesOrderMongoId = applicationContext.getString(R.string.TABLE_SALLESORDER_MONGOID);
        salesOrderStatus = applicationContext.getString(R.string.TABLE_SALLESORDER_STATUS);
        salesOrderPortfolio = applicationContext.getString(R.string.TABLE_SALLESORDER_PORTIFOLIO);
        salesOrderNumber = applicationContext.getString(R.string.TABLE_SALLESORDER_NUMEROPEDIDO);
        salesOrderCreationDate = applicationContext.getString(R.string.TABLE_SALLESORDER_DATACRIACAO);
        salesOrderFinalizationDate = applicationContext.getString(R.string.TABLE_SALLESORDER_DATAFINALIZACAO);
        salesOrderCustomerName = applicationContext.getString(R.string.TABLE_SALLESORDER_CLIENTENOME);
        salesOrderPlanName = applicationContext.getString(R.string.TABLE_SALLESORDER_PLANONOME);
        salesOrderCustomer = applicationContext.getString(R.string.TABLE_SALLESORDER_CLIENTE);
        salesOrderAddress = applicationContext.getString(R.string.TABLE_SALLESORDER_ENDERECO);
        salesOrderScheduling = applicationContext.getString(R.string.TABLE_SALLESORDER_AGENDAMENTO);
        salesOrderPaymentMethod = applicationContext.getString(R.string.TABLE_SALLESORDER_FORMAPAGAMENTO);
        salesOrderFixed = applicationContext.getString(R.string.TABLE_SALLESORDER_FIXO);
        salesOrderTv = applicationContext.getString(R.string.TABLE_SALLESORDER_TV);
        salesOrderBroadband = applicationContext.getString(R.string.TABLE_SALLESORDER_BANDALARGA);
        salesOrderHasFixed = applicationContext.getString(R.string.TABLE_SALLESORDER_HASFIXO);
        salesOrderHasTv = applicationContext.getString(R.string.TABLE_SALLESORDER_HASTV);
        salesOrderHasBroadband = applicationContext.getString(R.string.TABLE_SALLESORDER_HASBANDALARGA);
        salesOrderSummary = applicationContext.getString(R.string.TABLE_SALLESORDER_RESUMO);
        salesOrderAppVersion = applicationContext.getString(R.string.TABLE_SALLESORDER_VERSAOAPP);

        // Both prefixes must be set before onCreate or onUpgrade runs. The framework calls those
        // only when the database is opened, which happens after construction.
        createTableSql = applicationContext.getString(R.string.CREATE_TABLE);
        dropTableSql = applicationContext.getString(R.string.DROP_TABLE);
    }

    /**
     * Builds the CREATE statement with String.format, so placeholders and arguments pair up
     * strictly by position. Tracing it: the first three go to the prefix, the table name and the
     * id, the fourth is messageId as TEXT NOT NULL UNIQUE, and the last two are customer name and
     * external id as TEXT, for 29 in total. Adding a column means inserting a placeholder with its
     * type and an argument at the same position.
     */
    private void createMessageTable(final SQLiteDatabase db) {
        // Names are wrapped in backticks, so resource names containing spaces or SQL keywords
        // still parse. AUTOINCREMENT makes SQLite never reuse an id, even after the highest row is
        // deleted.
        db.execSQL(String.format(
                "%s `%s` (`%s` INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE,"
                        + "`%s` TEXT NOT NULL UNIQUE,"
                        + "`%s` TEXT,`%s` TEXT,`%s` TEXT,"
                        + "`%s` TEXT,`%s` TEXT,`%s` TEXT,"
                        + "`%s` TEXT,`%s` TEXT,`%s` TEXT,`%s` TEXT"
                        + ",`%s` TEXT,`%s` TEXT,`%s` TEXT,`%s` TEXT"
                        + ",`%s` TEXT,`%s` TEXT,`%s` INTEGER"
                        + ",`%s` INTEGER,`%s` TEXT,`%s` INTEGER"
                        + ",`%s` INTEGER,`%s` TEXT,`%s` INTEGER"
                        + ",`%s` TEXT,`%s` TEXT);",
                this.createTableSql,
                messageTable, idColumn,
                messageMessageId,
                messageTitle, messageMessage, messageStatus,
                messageSentDatetime, messagePayload, messageActions,
                messageAnswerMotive, messageAnswerSubmotive, messageAnswerMotiveCode, messageAnswerSubmotiveCode,
                messageTechName, messageReason, messageBaActivity, messageBaNumber,
                messageOperationalPriority, messageTechNotification, messageTimeToLive,
                messageNeedAnswer, messageSender, messageCanDelete,
                messageIsDeleted, messageOrigin, messageInsertedOrUpdatedTime,
                messageCustomerName, messageExternalId
        ));
    }

    /**
     * Same layout as the message table, but it stops after the need-answer INTEGER: 22
     * placeholders and 22 arguments.
     */
    private void createNotificationTable(final SQLiteDatabase db) {
        // The UNIQUE constraint on the message id column means a second row with the same id
        // violates it. What happens then depends on the conflict mode of the insert that callers
        // use.
        db.execSQL(String.format(
                "%s `%s` (`%s` INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE,"
                        + "`%s` TEXT NOT NULL UNIQUE,"
                        + "`%s` TEXT,`%s` TEXT,`%s` TEXT,"
                        + "`%s` TEXT,`%s` TEXT,`%s` TEXT,"
                        + "`%s` TEXT,`%s` TEXT,`%s` TEXT,`%s` TEXT"
                        + ",`%s` TEXT,`%s` TEXT,`%s` TEXT,`%s` TEXT"
                        + ",`%s` TEXT,`%s` TEXT,`%s` INTEGER"
                        + ",`%s` INTEGER);",
                this.createTableSql,
                notificationTable, idColumn,
                notificationMessageId,
                notificationTitle, notificationMessage, notificationStatus,
                notificationSentDatetime, notificationPayload, notificationActions,
                notificationAnswerMotive, notificationAnswerSubmotive, notificationAnswerMotiveCode, notificationAnswerSubmotiveCode,
                notificationTechName, notificationReason, notificationBaActivity, notificationBaNumber,
                notificationOperationalPriority, notificationTechNotification, notificationTimeToLive,
                notificationNeedAnswer
        ));
    }

    /**
     * Built by string concatenation rather than format and without backticks, so each name here
     * must already be a valid bare SQLite identifier.
     */
    private void createNotificationCountTable(final SQLiteDatabase db) {
        // The type column is UNIQUE, so each type holds at most one counter row. The id is a plain
        // INTEGER PRIMARY KEY, which aliases the rowid and may be reused after the largest row is
        // deleted.
        db.execSQL("" +
                this.createTableSql + " " + this.notificationCountTable + "(" +
                this.idColumn + " INTEGER PRIMARY KEY," +
                this.notificationCountCount + " INTEGER," +
                this.notificationCountTechs + " TEXT," +
                this.notificationCountTechsCount + " INTEGER," +
                this.notificationCountLastDate + " TEXT," +
                this.notificationCountType + " TEXT UNIQUE" +
                ");"
        );
    }

    /**
     * Each name maps to at most one JSON text because the name column is UNIQUE. Two rows with a
     * null name are still allowed, since SQLite treats nulls as distinct under UNIQUE.
     */
    private void createParametrizedTable(final SQLiteDatabase db) {
        db.execSQL("" +
                this.createTableSql + " " + this.parametrizedTable + "(" +
                this.idColumn + " INTEGER PRIMARY KEY," +
                this.parametrizedName + " TEXT UNIQUE," +
                this.parametrizedJson + " TEXT" +
                ");"
        );
    }

    /**
     * The order of the arguments is not the order the fields are declared in. For example, status
     * is the fourth argument and so becomes the INTEGER column right after the id, while mongo id,
     * number and portfolio are the next three TEXT columns. The final group maps hasTv,
     * hasBroadband and hasFixed to INTEGER and app version to TEXT, for 23 arguments in total.
     */
    private void createSalesOrderTable(final SQLiteDatabase db) {
        db.execSQL(String.format(
                "%s `%s` (`%s` INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE,"
                        + "`%s` INTEGER"
                        + ",`%s` TEXT,`%s` TEXT,`%s` TEXT"
                        + ",`%s` TEXT,`%s` TEXT,`%s` TEXT"
                        + ",`%s` TEXT,`%s` TEXT,`%s` TEXT"
                        + ",`%s` TEXT,`%s` TEXT,`%s` TEXT"
                        + ",`%s` TEXT,`%s` TEXT,`%s` TEXT,`%s` INTEGER"
                        + ",`%s` INTEGER,`%s` INTEGER,`%s` TEXT);",
                this.createTableSql,
                salesOrderTable, idColumn,
                salesOrderStatus,
                salesOrderMongoId, salesOrderNumber, salesOrderPortfolio,
                salesOrderSummary, salesOrderCreationDate, salesOrderFinalizationDate,
                salesOrderCustomerName, salesOrderPlanName, salesOrderCustomer,
                salesOrderAddress, salesOrderScheduling, salesOrderPaymentMethod,
                salesOrderFixed, salesOrderTv, salesOrderBroadband, salesOrderHasTv,
                salesOrderHasBroadband, salesOrderHasFixed, salesOrderAppVersion
        ));
    }

    /**
     * The current state is stored as a BLOB, so callers write and read raw bytes. No uniqueness
     * rule limits how many rows it can hold.
     */
    private void createStateMaintainerTable(final SQLiteDatabase db) {
        db.execSQL("" +
                this.createTableSql + " " + this.stateMaintainerTable + "(" +
                this.idColumn + " INTEGER PRIMARY KEY," +
                this.stateMaintainerCurrentState + " BLOB" +
                ");"
        );
    }

    /**
     * The id is declared INTEGER PRIMARY KEY UNIQUE but without AUTOINCREMENT, so SQLite fills it
     * from the rowid when an insert omits it. Argument order sets the types: uraAdmin is the sixth
     * column and the last INTEGER before the multiskill INTEGER and the run of TEXT columns.
     */
    private void createUserTable(final SQLiteDatabase db) {
        db.execSQL(String.format(
                "%s `%s` (`%s` INTEGER PRIMARY KEY UNIQUE,"
                        + "`%s` TEXT,`%s` TEXT,`%s` INTEGER,"
                        + "`%s` INTEGER,`%s` INTEGER,`%s` INTEGER,"
                        + "`%s` INTEGER,`%s` TEXT,`%s` TEXT,"
                        + "`%s` TEXT,`%s` TEXT,`%s` TEXT);",
                this.createTableSql,
                userTable, idColumn,
                userAccessToken, userProfile, userTutorial,
                userNewVersion, userBetaVersion, userUraAdmin,
                userIsMultiskill, userHierarchy, userPermissions,
                userGeoConfig, userBaConfig, userSellerSetting
        ));
    }

    /**
     * Called by SQLiteOpenHelper only when the database file does not exist yet, inside the
     * transaction the helper opens for schema creation.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        // The seven tables have no foreign keys, so the order here does not matter. onUpgrade
        // relies on every creator being listed in this one method.
        this.createParametrizedTable(db);
        this.createNotificationTable(db);
        this.createMessageTable(db);
        this.createSalesOrderTable(db);
        this.createUserTable(db);
        this.createStateMaintainerTable(db);
        this.createNotificationCountTable(db);
    }

    /**
     * Ignores both version arguments. Every upgrade, from any older version to 8, takes the same
     * path: drop the listed tables, then rebuild.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Each statement is the drop prefix, a space and the table name, with no backticks, so the
        // name must parse as a bare identifier. Rows in every dropped table are lost.
        db.execSQL(this.dropTableSql + " " + this.parametrizedTable);
        db.execSQL(this.dropTableSql + " " + this.notificationTable);
        db.execSQL(this.dropTableSql + " " + this.messageTable);
        db.execSQL(this.dropTableSql + " " + this.salesOrderTable);
        // Five tables are dropped here: parametrized, notification, message, sales order and state
        // maintainer. The user and notification count tables are not in this list.
        db.execSQL(this.dropTableSql + " " + this.stateMaintainerTable);

        // Rebuilds the schema through the same path as a fresh install, so the dropped tables come
        // back empty with the current columns.
        this.onCreate(db);
    }
}
